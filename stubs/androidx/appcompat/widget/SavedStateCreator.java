// Stands in for appcompat's merged Parcelable.ClassLoaderCreator switchboard: code 3 = ParcelableState (EMPTY),
// 6 = BehaviorSavedState, 11 = ExtendableSavedState.
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.behavior.BehaviorSavedState;
import app.state.ExtendableSavedState;
import app.state.ParcelableState;

@SuppressWarnings("rawtypes")
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int code;

    public SavedStateCreator(int code) {
        this.code = code;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (code) {
            case 6:
                return new BehaviorSavedState(source, loader);
            case 11:
                return new ExtendableSavedState(source, loader);
            default:
                // The empty state carries no super state of its own.
                if (source.readParcelable(loader) != null)
                    throw new IllegalStateException("superState must be null");
                return ParcelableState.EMPTY;
        }
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        switch (code) {
            case 6:
                return new BehaviorSavedState[size];
            case 11:
                return new ExtendableSavedState[size];
            default:
                return new ParcelableState[size];
        }
    }
}
