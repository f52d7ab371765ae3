package events;

/**
 * The server accepted the connection (numeric 001). Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class ServerConnectEvent {
}
