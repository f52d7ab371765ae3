// Stand-in for the measurement SDK (utils); nothing is measured or sent.
package measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.BundleReceiver;

public class MeasurementUtils {
    public Object runtime;

    public void returnBytes(BundleReceiver receiver, byte[] bytes) {
    }

    public EventParcel createEvent(String name, String origin, Bundle params, String source, long time, boolean checked) {
        return new EventParcel();
    }
}
