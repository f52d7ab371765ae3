package events;

/**
 * The server refused a room (47x numerics). Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class ServerBannedEvent {

    /**
     * The room the server refused to let this user join.
     */
    public final String room;

    public ServerBannedEvent(String room) {
        this.room = room;
    }
}
