package events;

/**
 * This user was kicked from a room. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class ServerKickedEvent {

    /**
     * Room the kick came from; reason is the text given with it.
     */
    public final String room;
    public final String reason;

    public ServerKickedEvent(String room, String reason) {
        this.room = room;
        this.reason = reason;
    }
}
