// Stands in for androidx.collection.SimpleArrayMap (renamed), with its entry count readable as the field size.
package collection;

import androidx.collection.SimpleArrayMap;

public class IndexedMap extends SimpleArrayMap<Object, Object> {
    /** The number of entries, kept equal to size(). */
    public int size;

    public IndexedMap() {
        super();
    }

    public IndexedMap(int capacity) {
        super(capacity);
    }

    @Override
    public Object put(Object key, Object value) {
        Object old = super.put(key, value);
        size = size();
        return old;
    }
}
