/*
 * Extends the parent saved state with an IndexedMap from string keys to Bundles, written as a
 * count, then a key array, then a Bundle array. The Parcel constructor reads the same three parts
 * and rebuilds the map pair by pair, while the other constructor starts with an empty map.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.SavedStateCreator;

import collection.IndexedMap;

/**
 * Saved state that additionally stores bundles by string key.
 */
public final class ExtendableSavedState extends ParcelableState {
    public final IndexedMap states;
    
    /** Parcelable constructor. */
    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        
        final int size = source.readInt();
        
        // Both arrays must be allocated at the written count, because readStringArray and
        // readTypedArray fill preallocated arrays of matching length.
        final String[] ids = new String[size];
        source.readStringArray(ids);
        
        final Bundle[] states = new Bundle[size];
        source.readTypedArray(states, Bundle.CREATOR);
        
        this.states = new IndexedMap(size);
        
        // Pairs key i with bundle i, in the same index order writeToParcel used.
        for (int i = 0; i < size; ++i) {
            this.states.put(ids[i], states[i]);
        }
    }
    
    /** 
     * Creates a new instance and initializes its final instance variables.
     */
    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        
        this.states = new IndexedMap();
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
        
        final int size = states.size;
        dest.writeInt(size);
        
        final String[] ids = new String[size];
        final Bundle[] states = new Bundle[size];
        
        // Copies the map out in index order, so position i of both arrays holds one entry; the
        // casts assume String keys and Bundle values.
        for (int i = 0; i < size; ++i) {
            ids[i] = (String) this.states.keyAt(i);
            states[i] = (Bundle) this.states.valueAt(i);
        }
        
        dest.writeStringArray(ids);
        dest.writeTypedArray(states, 0);
    }
    
    /** Returns the identity hash and the stored states as a <code>String</code>.*/
    @Override
    public String toString() {
        return "ExtendableSavedState{"
              + Integer.toHexString(System.identityHashCode(this))
              + " states="
              + states + "}";
    }
    
    public static final Creator<ExtendableSavedState> CREATOR = new SavedStateCreator(11);
}
