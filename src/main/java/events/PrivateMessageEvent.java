package events;

/**
 * Asks the chat screen to open the notice dialog for a nick. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class PrivateMessageEvent {

    /**
     * The nick the notice dialog will address.
     */
    public final String nick;

    public PrivateMessageEvent(String nick) {
        this.nick = nick;
    }
}
