package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable blocked user: the build id the block is keyed by and the nick.
 */
public final class NameEntry implements Parcelable {
    /** The nick. */
    public String nick;

    /** The build id. */
    public String build;

    /** Parcelable constructor. */
    public NameEntry(Parcel source) {
        // Reads nick before build, mirroring writeToParcel. Both orders must change together or
        // the names swap after a round trip.
        this.nick = source.readString();
        this.build = source.readString();
    }

    /** Standard constructor. */
    public NameEntry(String build, String nick) {
        // Arguments come build then nick, the reverse of the parcel order.
        this.build = build;
        this.nick = nick;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nick);
        dest.writeString(build);
    }

    /** Parcelable.Creator. */
    public static final Creator<app.model.NameEntry> CREATOR =
        new androidx.activity.result.ModelParcelCreator(23);
}
