// Stand-in for an ads SDK internal (obfuscated l9); no app job reaches it.
package com.google.android.gms.internal.ads;

public final class l9 {
    public static Object D(Object value) {
        return value;
    }
}
