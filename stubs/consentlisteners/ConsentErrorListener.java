// Stand-in for the consent SDK's OnConsentInfoUpdateFailureListener.
package consentlisteners;

import com.google.android.gms.internal.ads.co0;

public interface ConsentErrorListener {
    void onError(co0 error);
}
