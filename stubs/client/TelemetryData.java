// Stand-in for the Play services client (telemetry data); nothing connects here.
package client;

import android.os.Parcel;

public class TelemetryData {

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
