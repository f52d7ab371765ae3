// Stand-in for an ads SDK internal (obfuscated kc1); no app job reaches it.
package com.google.android.gms.internal.ads;

public final class kc1 {
    public static final kc1 b = new kc1();
}
