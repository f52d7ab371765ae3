// Stand-in for the measurement SDK (manager); nothing is measured or sent.
package measurement;

public class MeasurementManager {
    public MeasurementUtils getUtils() {
        return new MeasurementUtils();
    }

    public Object getClock() {
        return new time.SystemClockSource();
    }

    public void logEvent(EventParcel event, String name) {
    }
}
