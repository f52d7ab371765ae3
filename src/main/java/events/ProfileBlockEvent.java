package events;

/**
 * Blocks a user from the profile dialog: extra is the account id, value the nick. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class ProfileBlockEvent {

    public final String extra;
    public final String value;

    public ProfileBlockEvent(String extra, String value) {
        this.extra = extra;
        this.value = value;
    }
}
