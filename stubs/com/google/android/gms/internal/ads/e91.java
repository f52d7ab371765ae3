// Stand-in for an ads SDK internal (obfuscated e91); no app job reaches it.
package com.google.android.gms.internal.ads;

public class e91 {
    public static rc1 w() {
        return new rc1();
    }

    public static void A(e91 key, g91 params) {
    }

    public static void B(e91 key, Object value) {
    }

    public Object c() {
        return null;
    }
}
