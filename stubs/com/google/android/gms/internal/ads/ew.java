// Stand-in for an ads SDK internal (obfuscated ew); no app job reaches it.
package com.google.android.gms.internal.ads;

public class ew {
    public Object s;
}
