package events;

/**
 * The notification setting changed. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class NotificationEvent {

    public final boolean value;

    public NotificationEvent(boolean value) {
        this.value = value;
    }
}
