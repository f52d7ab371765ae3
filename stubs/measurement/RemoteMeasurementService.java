// Stand-in for the measurement SDK (remote measurement service); nothing is measured or sent.
package measurement;

import android.os.RemoteException;

public interface RemoteMeasurementService {
    byte[] bundleEvent(EventParcel event, String appId) throws RemoteException;
}
