// Stands in for org.greenrobot.eventbus.Subscription: a subscriber paired with one handler method.
package bus;

public final class Registration {

    public final Object subscriber;
    public final HandlerMethod handlerMethod;
    /** Cleared on unregister, so an event already on its way is no longer delivered. */
    public volatile boolean active;

    public Registration(Object subscriber, HandlerMethod handlerMethod) {
        this.subscriber = subscriber;
        this.handlerMethod = handlerMethod;
        this.active = true;
    }
}
