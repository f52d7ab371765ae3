package events;

/**
 * A long press on a chat line: the sender and the line's text. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class ChatActionEvent {

    /**
     * Sender of the pressed line; message is that line's text.
     */
    public final String nick;
    public final String message;

    public ChatActionEvent(String nick, String message) {
        this.nick = nick;
        this.message = message;
    }
}
