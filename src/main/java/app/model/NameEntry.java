package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable entry with a primary and a secondary name.
 */
public final class NameEntry implements Parcelable {
    /** The secondary name. */
    public String second;

    /** The primary name. */
    public String first;

    /** Parcelable constructor. */
    public NameEntry(Parcel source) {
        // Reads second before first, mirroring writeToParcel. Both orders must change together or
        // the names swap after a round trip.
        this.second = source.readString();
        this.first = source.readString();
    }

    /** Standard constructor. */
    public NameEntry(String first, String second) {
        // Arguments come first then second, the reverse of the parcel order.
        this.first = first;
        this.second = second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(second);
        dest.writeString(first);
    }

    /** Parcelable.Creator. */
    public static final Creator<app.model.NameEntry> CREATOR =
        new androidx.activity.result.ModelParcelCreator(23);
}
