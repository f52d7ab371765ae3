// Stands in for org.greenrobot.eventbus.SubscriberMethodFinder: the handler cache and find states.
package bus;

import com.google.android.gms.internal.ads.ai0;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class HandlerFinder {

    /** Handler methods per subscriber class, found once. */
    public static final ConcurrentHashMap CACHE = new ConcurrentHashMap();

    private HandlerFinder() {
    }

    /** Returns an empty find state for one subscriber class walk. */
    public static ai0 obtainState() {
        return new ai0();
    }

    /** Returns the handler methods the walk collected and clears the state. */
    public static ArrayList collect(ai0 findState) {
        ArrayList methods = new ArrayList(findState.t);
        findState.recycle();
        return methods;
    }
}
