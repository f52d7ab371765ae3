// Stand-in for the analytics SDK (core); nothing is logged or sent.
package analytics;

public class AnalyticsCore {
    public Object clock = new Object();
    public Logger logger;

    public static void assertReady() {
    }

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
