package events;

/**
 * How many mentions wait unread. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class ServerMentionsEvent {

    /**
     * The count as it stood when the event was posted.
     */
    public final int count;

    public ServerMentionsEvent(int count) {
        this.count = count;
    }
}
