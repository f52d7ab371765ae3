// Stand-in for an ads SDK internal (obfuscated lb1); no app job reaches it.
package com.google.android.gms.internal.ads;

public final class lb1 {
    public lb1(i71 key) {
    }
}
