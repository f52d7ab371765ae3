// Stands in for the measurement SDK's service: data collection is off.
package analytics;

public class MeasurementService {
    public boolean defaultCollection;
    public final AnalyticsLogger logger = new AnalyticsLogger();

    public static void checkInitialized(AnalyticsLogger logger) {
    }

    public boolean isCollectionEnabled() {
        return false;
    }

    public boolean isDefaultCollectionEnabled() {
        return defaultCollection;
    }

    public void initialize() {
    }
}
