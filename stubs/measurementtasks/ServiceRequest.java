// Stand-in for the measurement SDK (service request); nothing is measured or sent.
package measurementtasks;

import java.util.concurrent.atomic.AtomicReference;

import com.google.android.gms.internal.measurement.BundleReceiver;

import measurement.AppInfo;
import measurement.ServiceClient;

public class ServiceRequest implements Runnable {
    public ServiceRequest(ServiceClient client, String name, String origin, AppInfo info, BundleReceiver receiver, int kind) {
    }

    public ServiceRequest(ServiceClient client, AtomicReference reference, String name, String origin, AppInfo info) {
    }

    @Override
    public void run() {
    }
}
