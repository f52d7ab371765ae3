// Stand-in for core's ViewCompat view cache (renamed).
package viewcompat;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap cache = new WeakHashMap();
}
