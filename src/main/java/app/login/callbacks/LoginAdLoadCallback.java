/*
 * Receives the outcome of loading a full-screen ad. A loaded ad is kept on the activity, where
 * LoginTask shows it after opening chat, and a failure clears it so no stale ad remains.
 */
package app.login.callbacks;

import app.service.ListenerCleanup;

import adload.AdLoadError;

import chat.amor.login.LoginActivity;

import fullscreen.FullScreenAd;
import fullscreen.FullScreenAdLoadListener;

public final class LoginAdLoadCallback extends FullScreenAdLoadListener {
    public final LoginActivity activity;

    public LoginAdLoadCallback(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onLoaded(Object loadedAd) {
        // The cast assumes the loader delivers a FullScreenAd; any other type throws
        // ClassCastException here.
        FullScreenAd ad = (FullScreenAd) loadedAd;
        this.activity.fullScreenAd = ad;
        ad.setCallback(new ListenerCleanup(this, 1));
    }

    @Override
    public final void onFailed(AdLoadError loadError) {
        this.activity.fullScreenAd = null;
    }
}
