package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.SavedStateCreator;

/**
 * Base class for an object used to persist a widget's state.
 */
public abstract class ParcelableState implements Parcelable {
	/**
	 * Shared sentinel for an absent super state. The parcel constructor puts it in place of null,
	 * and the Parcelable constructor turns it back into null.
	 */
	public static final EmptyState EMPTY = new EmptyState();
	public static final Creator<ParcelableState> CREATOR = new SavedStateCreator(3);
	public final Parcelable superState;

	public ParcelableState() {
		this.superState = null;
	}

	public ParcelableState(Parcel src, ClassLoader loader) {
		Parcelable par = src.readParcelable(loader);
		// After unparceling, superState is never null.
		if (par == null) par = EMPTY;
		superState = par;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	/**
	 * Constructs a {@link Parcelable} state object.
	 *
	 * @param superState the enclosing super state, must not be null
	 */
	public ParcelableState(Parcelable superState) {
		if (superState == null) throw new IllegalArgumentException("superState must not be null");
		// EMPTY is stored as null, so writeToParcel writes null for it.
		this.superState = (superState ==  EMPTY ? null : superState);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeParcelable(superState, flags);
	}
}
