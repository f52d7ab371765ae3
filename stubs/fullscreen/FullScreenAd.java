// Stand-in for the ads SDK's InterstitialAd: no ad ever loads, so load() reports nothing and show() does nothing.
package fullscreen;

import android.app.Activity;
import android.content.Context;

import adrequest.AdParams;

public class FullScreenAd {

    public static void load(Context context, String adUnitId, AdParams params, FullScreenAdLoadListener listener) {
    }

    public void setCallback(FullScreenCallback callback) {
    }

    public void show(Activity activity) {
    }
}
