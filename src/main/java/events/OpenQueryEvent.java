package events;

/**
 * Asks the chat screen to open a private conversation with a nick. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class OpenQueryEvent {

    /**
     * The other party of the private conversation to open.
     */
    public final String nick;

    public OpenQueryEvent(String nick) {
        this.nick = nick;
    }
}
