/*
 * Carries a behavior's expanded, hidden and locked flags, its offset and its fraction through a
 * Parcel, after the state written by the parent class.
 */
package app.behavior;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.SavedStateCreator;

import app.state.ParcelableState;

/**
 * Saved state of a behavior.
 */
public final class BehaviorSavedState extends ParcelableState {
    public boolean expanded,
            hidden,
            locked;
    
    public int offset;
    
    public float fraction;
    
    /**
     * Creates a new instance of this class and parses the incoming {@link android.os.Parcel}.
     */
    public BehaviorSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        
        // Reads in the same order writeToParcel writes (expanded, hidden, offset, fraction,
        // locked); changing one order without the other shifts every later field.
        expanded = source.readByte() != 0;
        hidden = source.readByte() != 0;
        offset = source.readInt();
        fraction = source.readFloat();
        locked = source.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
        
        // Each flag takes one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (expanded ? 1 : 0));
        dest.writeByte((byte) (hidden ? 1 : 0));
        
        dest.writeInt(offset);
        dest.writeFloat(fraction);
        
        dest.writeByte((byte) (locked ? 1 : 0));
    }
    
    public static final Creator<BehaviorSavedState> CREATOR = new SavedStateCreator(6);
}
