package events;

/**
 * Blocks a user from the profile dialog: build is the account id of the nick. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class ProfileBlockEvent {

    /**
     * Account id of the nick below; both identify the blocked user.
     */
    public final String build;
    public final String nick;

    public ProfileBlockEvent(String build, String nick) {
        this.build = build;
        this.nick = nick;
    }
}
