/*
 * Relays two login-screen events to the activity: a finished guide moves on to the
 * notification-permission check, and a consent-form error reports consent status 2.
 */
package app.login.callbacks;

import chat.amor.login.LoginActivity;

import com.google.android.gms.internal.ads.FormError;

import consentlisteners.ConsentErrorListener;

import app.ui.tutorial.GuideCallback;

public final class LoginAdCallback implements GuideCallback, ConsentErrorListener {
    public final LoginActivity activity;

    public LoginAdCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        this.activity.checkNotificationPermission();
    }

    @Override
    public void onError(FormError error) {
        this.activity.handleConsentStatus(2);
    }
}
