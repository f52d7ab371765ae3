// Stand-in for an ads SDK internal (obfuscated l41); no app job reaches it.
package com.google.android.gms.internal.ads;

public final class l41 {
    public static final MutableKeyDerivationRegistry a = new MutableKeyDerivationRegistry();

    public static Object a(Object value) {
        return value;
    }
}
