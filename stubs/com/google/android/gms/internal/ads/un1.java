// Stand-in for an ads SDK internal (obfuscated un1); no app job reaches it.
package com.google.android.gms.internal.ads;

public final class un1 {
    public String a = "";
}
