// Stand-in for an ads SDK internal (obfuscated i0_2); no app job reaches it.
package com.google.android.gms.internal.ads;

public final class i0_2 {
    public static int a;
}
