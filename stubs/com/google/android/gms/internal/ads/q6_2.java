// Stand-in for a shrunk ads-SDK mediation callback (dead code).
package com.google.android.gms.internal.ads;

public interface q6_2 {
    void e(MediationNativeAd ad);
}
