package events;

/**
 * A tap on a chat line: the sender, the conversation and the quoted text (empty for none). Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class MessageClickEvent {

    public final String nick;
    public final String channel;
    /**
     * Empty rather than null when nothing is quoted, so check its length.
     */
    public final String text;

    public MessageClickEvent(String nick, String channel, String text) {
        this.nick = nick;
        this.channel = channel;
        this.text = text;
    }
}
