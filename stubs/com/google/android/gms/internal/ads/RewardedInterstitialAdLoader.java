// Stand-in for the ads SDK's rewarded interstitial ad loader; no ad ever loads.
package com.google.android.gms.internal.ads;

public class RewardedInterstitialAdLoader {
    public RewardedInterstitialAdLoader(android.content.Context context, String adUnitId) {
    }

    public void load(Object request, AdLoadCallback callback) {
    }
}
