/*
 * Clears the stored full-screen ad reference when the ad is dismissed or fails to show. kind
 * selects the service's field or the login activity's field.
 */
package app.service;

import app.login.callbacks.LoginAdLoadCallback;

import fullscreen.FullScreenAdLoadListener;
import fullscreen.FullScreenCallback;

public final class ListenerCleanup extends FullScreenCallback {
	
	// 0 clears the service's ad, any other value the login screen's ad.
	public final int kind;
	public final FullScreenAdLoadListener owner;
	
	public ListenerCleanup(FullScreenAdLoadListener owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}
	
  @Override
  public final void onAdDismissedFullScreenContent() {
  	int kind = this.kind;
  	FullScreenAdLoadListener owner = this.owner;
  	// The cast follows kind: kind 0 needs a ServiceCallback owner and any other kind needs a
  	// LoginAdLoadCallback, or a ClassCastException is thrown.
  	if (kind == 0) {
  		((ServiceCallback)owner).service.interstitialAd = null;
  	} else {
  		((LoginAdLoadCallback)owner).activity.fullScreenAd = null;
  	}
  }
  
  @Override
  public final void onAdShowedFullScreenContent() { }
  
  
  @Override
  public final void onAdFailedToShowFullScreenContent() {
  	int kind = this.kind;
  	FullScreenAdLoadListener owner = this.owner;
  	if (kind == 0) {
  		((ServiceCallback)owner).service.interstitialAd = null;
  	} else {
  		((LoginAdLoadCallback)owner).activity.fullScreenAd = null;
  	}
  }
}
