// Stand-in for an ads SDK internal (obfuscated j41); no app job reaches it.
package com.google.android.gms.internal.ads;

public final class j41 {
    public static final j41 b = new j41();
    public static final j41 c = new j41();
    public static final j41 d = new j41();
}
