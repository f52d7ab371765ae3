// Stand-in for the measurement SDK (AppMeasurement proxy); nothing is measured or sent.
package measurement;

public class MeasurementProxy {
    public Object runtime;
}
