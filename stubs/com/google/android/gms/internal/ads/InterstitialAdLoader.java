// Stand-in for the ads SDK's interstitial ad loader; no ad ever loads.
package com.google.android.gms.internal.ads;

public class InterstitialAdLoader {
    public InterstitialAdLoader(android.content.Context context, String adUnitId) {
    }

    public void load(Object request, Object callback) {
    }
}
