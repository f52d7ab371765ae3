/*
 * Stores a loaded full-screen ad in service.interstitialAd, or clears that field when loading
 * fails.
 */
package app.service;

import chat.amor.core.ChatsiService;

import adload.AdLoadError;

import fullscreen.FullScreenAd;
import fullscreen.FullScreenAdLoadListener;

public final class ServiceCallback extends FullScreenAdLoadListener {
	public final ChatsiService service;
	public ServiceCallback(ChatsiService service) {
		this.service = service;
	}
	
	@Override
	public final void onFailed(AdLoadError error) {
		service.interstitialAd = null;
	}
	
	@Override
	public final void onLoaded(Object res) {
	  FullScreenAd interstitialAd = (FullScreenAd)res;
	  service.interstitialAd = interstitialAd;
	  // Kind 0 makes a dismissal or a failed show clear this same field.
	  interstitialAd.setCallback(new ListenerCleanup(this, 0));
	}
}
