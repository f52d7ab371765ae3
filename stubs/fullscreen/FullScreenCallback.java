// Stands in for the ads SDK's FullScreenContentCallback: no ad is ever shown, so nothing calls these.
package fullscreen;

public class FullScreenCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
