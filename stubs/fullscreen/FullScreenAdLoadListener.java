// Stand-in for the ads SDK's InterstitialAdLoadCallback: told when an ad loaded or failed.
package fullscreen;

import adload.AdLoadError;

public abstract class FullScreenAdLoadListener {

    public void onLoaded(Object ad) {
    }

    public void onFailed(AdLoadError error) {
    }
}
