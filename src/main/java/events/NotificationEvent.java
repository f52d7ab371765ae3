package events;

/**
 * The notification setting changed. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class NotificationEvent {

    /**
     * The setting's new value: true when notifications are switched on.
     */
    public final boolean enabled;

    public NotificationEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
