// Stand-in for an ads SDK internal (obfuscated vl); no app job reaches it.
package com.google.android.gms.internal.ads;

public class vl extends ew {
    public ew s;
}
