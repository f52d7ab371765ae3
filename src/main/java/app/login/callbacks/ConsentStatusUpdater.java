/*
 * Reports the consent outcome to the login activity, 0 when ConsentChecks allows and 1 otherwise,
 * on form dismissal or failed showing.
 */
package app.login.callbacks;

import consentform.ConsentChecks;

public final class ConsentStatusUpdater {
    public final ConsentFormCallback owner;

    public ConsentStatusUpdater(ConsentFormCallback owner) {
        this.owner = owner;
    }

    public final void updateConsent() {
        ConsentFormCallback consentFormCallback = this.owner;
        consentFormCallback.activity.handleConsentStatus(ConsentChecks.isAllowed(consentFormCallback.activity) ? 0 : 1);
    }
}
