package events;

/**
 * The link dropped unexpectedly and should be opened again. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class ServerReconnectEvent {
}
