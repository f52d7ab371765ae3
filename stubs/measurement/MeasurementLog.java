// Stand-in for the measurement SDK (log); nothing is measured or sent.
package measurement;

public class MeasurementLog {
    public final MeasurementLog error = this;
    public final MeasurementLog warn = this;

    public void message(String text) {
    }

    public void messageWith(Throwable error, String text) {
    }
}
