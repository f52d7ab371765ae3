// Stand-in for an ads SDK internal (obfuscated fs0); no app job reaches it.
package com.google.android.gms.internal.ads;

public interface fs0 {
    void C(boolean online, android.content.Context context, r20 sin);
}
