// Stand-in for the measurement SDK (utils); nothing is measured or sent.
package measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.l0_2;

public class MeasurementUtils {
    public Object runtime;

    public void returnBytes(l0_2 receiver, byte[] bytes) {
    }

    public EventParcel createEvent(String name, String origin, Bundle params, String source, long time, boolean checked) {
        return new EventParcel();
    }
}
