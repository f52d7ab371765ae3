// Stand-in for the consent SDK's OnConsentInfoUpdateFailureListener.
package consentlisteners;

import com.google.android.gms.internal.ads.FormError;

public interface ConsentErrorListener {
    void onError(FormError error);
}
