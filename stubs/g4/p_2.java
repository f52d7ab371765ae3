// Stand-in for a shrunk Play services telemetry request (dead code).
package g4;

import android.os.Parcel;

public class p_2 {

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
