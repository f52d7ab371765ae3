// Stand-in for a shrunk ads-SDK mediation adapter (dead code).
package com.google.android.gms.internal.ads;

public class ct {

    public void c(MediationNativeAd ad) {
    }
}
