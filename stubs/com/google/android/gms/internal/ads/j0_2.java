// Stand-in for an ads SDK internal (obfuscated j0_2); no app job reaches it.
package com.google.android.gms.internal.ads;

public interface j0_2 {
    int e_4(Object codec);
}
