// Stand-in for the consent SDK's check whether ads may be shown: always allowed here.
package consentform;

import android.content.Context;

public class ConsentChecks {

    public static boolean isAllowed(Context context) {
        return true;
    }
}
