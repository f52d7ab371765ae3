package events;

/**
 * A conversation to close; flag also leaves it on the server. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class RemoveConversationEvent {

    public final String name;
    /**
     * False closes the page without leaving the room on the server.
     */
    public final boolean flag;

    public RemoveConversationEvent(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }
}
