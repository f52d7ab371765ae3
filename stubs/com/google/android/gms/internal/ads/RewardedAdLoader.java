// Stand-in for the ads SDK's rewarded ad loader; no ad ever loads.
package com.google.android.gms.internal.ads;

public class RewardedAdLoader {
    public RewardedAdLoader(android.content.Context context, String adUnitId) {
    }

    public void load(Object request, AdLoadCallback callback) {
    }
}
