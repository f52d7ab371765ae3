// Stands in for org.greenrobot.eventbus.SubscriberMethodFinder.FindState (renamed into this package): one subscriber class walk.
package com.google.android.gms.internal.ads;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * EventBus's FindState also has checkAdd and moveToSuperclass, which this one lacks.
 */
public final class FindState {

    /** Handler methods found so far. */
    public final List subscriberMethods = new ArrayList();
    /** First handler method (or this state) per event type. */
    public final Map anyMethodByEventType = new HashMap();
    /** Declaring class per method key ("name>eventType"). */
    public final Map subscriberClassByMethodKey = new HashMap();
    /** The subscriber class. */
    public Class subscriberClass;
    /** The class being inspected; null ends the walk. */
    public Class clazz;
    /** Skip superclasses (set when only public methods could be read). */
    public boolean skipSuperClasses;
    /** Subscriber info (unused). */
    public Object subscriberInfo;

    /**
     * Whether a handler of eventType may be added: a method overridden in a subclass is kept once,
     * from the subclass.
     */
    public boolean checkAddWithMethodSignature(Method method, Class eventType) {
        String methodKey = method.getName() + '>' + eventType.getName();
        Class methodClass = method.getDeclaringClass();
        Class methodClassOld = (Class) subscriberClassByMethodKey.put(methodKey, methodClass);
        if (methodClassOld == null || methodClassOld.isAssignableFrom(methodClass)) {
            return true;
        }
        subscriberClassByMethodKey.put(methodKey, methodClassOld);
        return false;
    }

    public void recycle() {
        subscriberMethods.clear();
        anyMethodByEventType.clear();
        subscriberClassByMethodKey.clear();
        subscriberClass = null;
        clazz = null;
        skipSuperClasses = false;
        subscriberInfo = null;
    }
}
