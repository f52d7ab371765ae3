package events;

/**
 * Opens the report dialog for the nick. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class ProfileReportEvent {

    /**
     * The nick the report dialog is opened for.
     */
    public final String nick;

    public ProfileReportEvent(String nick) {
        this.nick = nick;
    }
}
