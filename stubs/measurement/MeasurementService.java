// Stand-in for a measurement service (dead code): its parts and checks.
package measurement;

public class MeasurementService {
    public PersistedSettings settings;
    public Object clock;
    public MeasurementLogger logger;
    public MeasurementEventLogger eventLogger;
    public Config config;

    public boolean isEnabled() {
        return false;
    }

    public MeasurementService n() {
        return this;
    }

    public void u() {
    }

    public static void checkSettings(Object part) {
    }

    public static void checkEventLogger(Object part) {
    }

    public static void checkLogger(Object part) {
    }

    public static class Config {
        public boolean isEnabled(String app, Object flag) {
            return false;
        }
    }
}
