package events;

/**
 * The server finished sending the room list (numeric 323). Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class RoomListReadyEvent {
}
