package events;

/**
 * Asks the chat screen to join a room, with or without its leading '#'. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class JoinRoomEvent {

    /**
     * May lack the '#', so receivers must not assume it is there.
     */
    public final String room;

    public JoinRoomEvent(String room) {
        this.room = room;
    }
}
