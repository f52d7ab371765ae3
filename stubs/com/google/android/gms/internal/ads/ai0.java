// Stands in for org.greenrobot.eventbus.SubscriberMethodFinder.FindState (renamed into this package): one subscriber class walk.
package com.google.android.gms.internal.ads;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ai0 {

    /** Handler methods found so far. */
    public final List t = new ArrayList();
    /** First handler method (or this state) per event type. */
    public final Map u = new HashMap();
    /** Declaring class per method key ("name>eventType"). */
    public final Map v = new HashMap();
    /** The subscriber class. */
    public Class x;
    /** The class being inspected; null ends the walk. */
    public Class y;
    /** Skip superclasses (set when only public methods could be read). */
    public boolean s;
    /** Subscriber info (unused). */
    public Object z;

    /**
     * Whether a handler of eventType may be added: a method overridden in a subclass is kept once,
     * from the subclass.
     */
    public boolean a(Method method, Class eventType) {
        String methodKey = method.getName() + '>' + eventType.getName();
        Class methodClass = method.getDeclaringClass();
        Class methodClassOld = (Class) v.put(methodKey, methodClass);
        if (methodClassOld == null || methodClassOld.isAssignableFrom(methodClass)) {
            return true;
        }
        v.put(methodKey, methodClassOld);
        return false;
    }

    public void recycle() {
        t.clear();
        u.clear();
        v.clear();
        x = null;
        y = null;
        s = false;
        z = null;
    }
}
