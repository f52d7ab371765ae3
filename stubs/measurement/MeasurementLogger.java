// Stand-in for a measurement logger (dead code).
package measurement;

public class MeasurementLogger {
    public final Level F = new Level();

    public static class Level {
        public void logMessage(String message) {
        }

        public void logWithArg(Object value, String message) {
        }
    }
}
