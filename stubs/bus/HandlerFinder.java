// Stands in for org.greenrobot.eventbus.SubscriberMethodFinder: the handler cache and find states.
package bus;

import com.google.android.gms.internal.ads.FindState;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class HandlerFinder {

    /** Handler methods per subscriber class, found once. */
    public static final ConcurrentHashMap CACHE = new ConcurrentHashMap();

    private HandlerFinder() {
    }

    /** Returns an empty find state for one subscriber class walk. */
    public static FindState obtainState() {
        // Always a new state, while EventBus reuses pooled find states.
        return new FindState();
    }

    /** Returns the handler methods the walk collected and clears the state. */
    public static ArrayList collect(FindState findState) {
        ArrayList methods = new ArrayList(findState.subscriberMethods);
        findState.recycle();
        return methods;
    }
}
