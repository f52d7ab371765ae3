package events;

/**
 * Accepts a private-chat request from a nick. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class RemoveFavoriteEvent {

    /**
     * The nick whose private-chat request is accepted.
     */
    public final String nick;

    public RemoveFavoriteEvent(String nick) {
        this.nick = nick;
    }
}
