package app.service;

import app.login.callbacks.LoginAdLoadCallback;

import fullscreen.FullScreenAdLoadListener;

/**
 * Clears the stored interstitial ad when its full-screen callbacks fire, so a shown or failed ad
 * is not reused.
 */
public final class ListenerCleanup extends f.b_2 {
	
	// 0 clears the service's ad, any other value the login screen's ad.
	public final int kind;
	/**
	 * Must be a ServiceCallback when kind is 0 and a LoginAdLoadCallback otherwise, or the casts
	 * below fail.
	 */
	public final FullScreenAdLoadListener owner;
	
	public ListenerCleanup(FullScreenAdLoadListener owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}
	
  @Override
  public final void l() {
  	int kind = this.kind;
  	FullScreenAdLoadListener owner = this.owner;
  	if (kind == 0) {
  		((ServiceCallback)owner).service.interstitialAd = null;
  	} else {
  		((LoginAdLoadCallback)owner).activity.fullScreenAd = null;
  	}
  }
  
  @Override
  public final void n() { }
  
  
  @Override
  public final void m() {
  	int kind = this.kind;
  	FullScreenAdLoadListener owner = this.owner;
  	if (kind == 0) {
  		((ServiceCallback)owner).service.interstitialAd = null;
  	} else {
  		((LoginAdLoadCallback)owner).activity.fullScreenAd = null;
  	}
  }
}
