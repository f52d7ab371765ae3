// Stands in for org.greenrobot.eventbus.SubscriberMethod: one handler method found on a subscriber.
package bus;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds one handler's method, event type, thread mode, priority and sticky flag; unlike EventBus's
 * SubscriberMethod, it has no equals override, so two instances compare by identity.
 */
public final class HandlerMethod {

    public final Method method;
    public final Class eventType;
    public final ThreadMode threadMode;
    public final int priority;
    public final boolean sticky;

    public HandlerMethod(Method method, Class eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.eventType = eventType;
        this.threadMode = threadMode;
        this.priority = priority;
        this.sticky = sticky;
    }
}
