// Stand-in for the consent SDK's OnConsentFormLoadSuccessListener.
package consentlisteners;

import consentform.ConsentDialogForm;

public interface ConsentFormLoadListener {
    void onLoaded(ConsentDialogForm form);
}
