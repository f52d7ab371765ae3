// Stand-in for an ads SDK internal (obfuscated g91); no app job reaches it.
package com.google.android.gms.internal.ads;

public class g91 {
    public static rc1 w() {
        return new rc1();
    }

    public static void z(g91 params, int size) {
    }
}
