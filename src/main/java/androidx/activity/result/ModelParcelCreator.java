package androidx.activity.result;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ChatUtil;
import app.model.NameEntry;

/**
 * Parcelable creator of the app's models: kind 22 makes ChatUtil, kind 23 NameEntry.
 */
public final class ModelParcelCreator<T> implements Parcelable.Creator<T> {
    public final int kind;

    public ModelParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public T createFromParcel(Parcel parcel) {
        if (kind == 22) {
            return (T) new ChatUtil(parcel);
        }
        return (T) new NameEntry(parcel);
    }

    @Override
    public T[] newArray(int size) {
        if (kind == 22) {
            return (T[]) new ChatUtil[size];
        }
        return (T[]) new NameEntry[size];
    }
}
