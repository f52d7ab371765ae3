// Stands in for the Play services SafeParcelWriter (beginObjectHeader / finishObjectHeader).
package utils;

import android.os.Parcel;

public final class SafeParcelWriter {

    private SafeParcelWriter() {
    }

    /** Writes an object header with a length to be filled in; returns where the body starts. */
    public static int beginObjectHeader(Parcel parcel, int header) {
        parcel.writeInt(header | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Fills in the length of the object begun at start. */
    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
