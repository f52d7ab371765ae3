// Stand-in for a measurement event logger (dead code).
package measurement;

import android.os.Bundle;

public class MeasurementEventLogger {

    public void setUserProperty(long time, Object value, String origin, String name) {
    }

    public void logEvent(long time, Bundle params, String origin, String name) {
    }
}
