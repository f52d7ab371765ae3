// Stand-in for the measurement SDK (callbacks); nothing is measured or sent.
package measurementapi;

public class MeasurementCallbacks {
    public Object manager;
}
