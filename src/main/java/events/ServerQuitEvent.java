package events;

/**
 * The quit action of the notification was pressed. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class ServerQuitEvent {
}
