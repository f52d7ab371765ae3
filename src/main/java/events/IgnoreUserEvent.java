package events;

/**
 * Denies a private-chat request from a nick and blocks it. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class IgnoreUserEvent {

    /**
     * The requesting nick, which is both denied and blocked.
     */
    public final String nick;

    public IgnoreUserEvent(String nick) {
        this.nick = nick;
    }
}
