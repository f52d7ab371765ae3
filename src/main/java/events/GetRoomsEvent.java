package events;

/**
 * Asks for the server's room list (IRC LIST). Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class GetRoomsEvent {
}
