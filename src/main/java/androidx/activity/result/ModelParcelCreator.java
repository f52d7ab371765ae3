/*
 * One generic creator serves two model types: kind 22 reads a ChannelUser, and any other kind
 * reads a NameEntry.
 */
package androidx.activity.result;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ChannelUser;
import app.model.NameEntry;

/**
 * Parcelable creator of the app's models: kind 22 makes ChannelUser, kind 23 NameEntry.
 */
public final class ModelParcelCreator<T> implements Parcelable.Creator<T> {
    public final int kind;

    /**
     * The unchecked casts to T hold only if kind matches the type the caller expects.
     */
    public ModelParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public T createFromParcel(Parcel parcel) {
        if (kind == 22) {
            return (T) new ChannelUser(parcel);
        }
        // Any kind other than 22 lands here, not only 23.
        return (T) new NameEntry(parcel);
    }

    @Override
    public T[] newArray(int size) {
        if (kind == 22) {
            return (T[]) new ChannelUser[size];
        }
        return (T[]) new NameEntry[size];
    }
}
