// Stand-in for a shrunk measurement logger (dead code).
package measurement;

public class MeasurementLogger {
    public final Level F = new Level();

    public static class Level {
        public void b(String message) {
        }

        public void c(Object value, String message) {
        }
    }
}
