// Stand-in for GoogleApiAvailability: Play services are never available here.
package availability;

import android.content.Context;

public class ApiAvailability {
    public static final ApiAvailability INSTANCE = new ApiAvailability();

    public int checkAvailable(Context context, int minVersion) {
        // Fixed, whatever the device has installed, unlike GoogleApiAvailability.
        return 1;
    }
}
