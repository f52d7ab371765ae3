// Stands in for the measurement SDK's logger (zzeh): logs nothing.
package analytics;

public class AnalyticsLogger {

    /** One log level. */
    public static class Channel {
        public void logWithValue(Object value, String message) {
        }

        public void logWithValues(Object value, Object value2, String message) {
        }
    }

    public final Channel debug = new Channel();
    public final Channel warn = new Channel();
}
