package app.service;

import chat.amor.core.ChatsiService;

import g3.n_2;

public final class ServiceCallback extends q3.b_2 {
	public final ChatsiService service;
	public ServiceCallback(ChatsiService service) {
		this.service = service;
	}
	
	@Override
	public final void a(n_2 e) {
		// A failed load leaves no ad stored.
		service.interstitialAd = null;
	}
	
	@Override
	public final void b(Object res) {
	  // Stores the loaded ad and attaches a cleanup that clears it after use.
	  q3.a_2 interstitialAd = (q3.a_2)res;
	  service.interstitialAd = interstitialAd;
	  interstitialAd.b(new ListenerCleanup(this, 0));
	}
}
