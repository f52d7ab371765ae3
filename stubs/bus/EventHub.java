// Stands in for org.greenrobot.eventbus.EventBus: the app's one event bus (registration is inlined in ChatActivity).
package bus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Delivers posted events to the registered handler methods of the event's class (and its
 * superclasses). Handlers run on the main thread: inline when posted there, else posted to the
 * main looper; a POSTING handler runs on the poster's thread. Access to the maps is guarded by
 * this object's lock.
 */
public final class EventHub {

    private static volatile EventHub defaultInstance;

    /** Event types each subscriber is registered for. */
    public final Map typesBySubscriber = new HashMap();
    /** Registrations per event type, highest priority first. */
    public final Map subscriptionsByType = new HashMap();
    public final Logger logger = Logger.getLogger("EventHub");

    private Handler mainHandler;

    public static EventHub getDefault() {
        if (defaultInstance == null) {
            synchronized (EventHub.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventHub();
                }
            }
        }
        return defaultInstance;
    }

    /** Adds one handler of a subscriber. Callers hold this object's lock. */
    public void subscribe(Object subscriber, HandlerMethod handlerMethod) {
        Class eventType = handlerMethod.eventType;
        List registrations = (List) subscriptionsByType.get(eventType);
        if (registrations == null) {
            registrations = new CopyOnWriteArrayList();
            subscriptionsByType.put(eventType, registrations);
        }
        int size = registrations.size();
        int index = 0;
        while (index < size && ((Registration) registrations.get(index)).handlerMethod.priority >= handlerMethod.priority) {
            index++;
        }
        registrations.add(index, new Registration(subscriber, handlerMethod));
        List types = (List) typesBySubscriber.get(subscriber);
        if (types == null) {
            types = new ArrayList();
            typesBySubscriber.put(subscriber, types);
        }
        types.add(eventType);
    }

    /** Delivers the event to every active handler of its class and superclasses. */
    public void post(Object event) {
        List targets = new ArrayList();
        synchronized (this) {
            // Walks superclasses only. EventBus's event inheritance also reaches the event's
            // interfaces.
            for (Class type = event.getClass(); type != null; type = type.getSuperclass()) {
                List registrations = (List) subscriptionsByType.get(type);
                if (registrations != null) {
                    targets.addAll(registrations);
                }
            }
        }
        if (targets.isEmpty()) {
            logger.log(Level.FINE, "No subscribers registered for event " + event.getClass());
            return;
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (Object target : targets) {
            final Registration registration = (Registration) target;
            // Every mode except POSTING runs on the main thread here. EventBus runs BACKGROUND and
            // ASYNC handlers off it.
            if (onMain || registration.handlerMethod.threadMode == ThreadMode.POSTING) {
                invoke(registration, event);
            } else {
                final Object posted = event;
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        invoke(registration, posted);
                    }
                });
            }
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private void invoke(Registration registration, Object event) {
        if (!registration.active) {
            return;
        }
        try {
            // A handler's exception propagates to the poster here. EventBus by default logs it and
            // posts a SubscriberExceptionEvent.
            registration.handlerMethod.method.invoke(registration.subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }
}
