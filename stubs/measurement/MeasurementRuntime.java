// Stand-in for the measurement SDK (zzfr runtime); nothing is measured or sent.
package measurement;

import android.content.Context;

public class MeasurementRuntime {
    public WorkerScheduler scheduler;
    public MeasurementLog log;
    public MeasurementUtils utils;
    public Context context;

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireActive(Object component) {
        requireInitialized(component);
    }

    public ServiceClient serviceClient() {
        return null;
    }
}
