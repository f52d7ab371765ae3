/*
 * Carries a picked picture's uri and byte size between components as a Parcelable.
 */
package app.media;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture picked in the gallery for upload: its content uri and its size in bytes.
 */
public final class UploadItem implements Parcelable {
    public static final Creator<UploadItem> CREATOR = new Creator<UploadItem>() {
        @Override
        public UploadItem createFromParcel(Parcel parcel) {
            // Fields are read in the order writeToParcel writes them, uri first and then size.
            // Changing one order without the other breaks unparcelling.
            return new UploadItem((Uri) parcel.readParcelable(Uri.class.getClassLoader()), parcel.readLong());
        }

        @Override
        public UploadItem[] newArray(int size) {
            return new UploadItem[size];
        }
    };

    public final Uri uri;
    public final long size;

    public UploadItem(Uri uri, long size) {
        this.uri = uri;
        this.size = size;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(uri, flags);
        parcel.writeLong(size);
    }
}
