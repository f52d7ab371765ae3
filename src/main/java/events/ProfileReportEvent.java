package events;

/**
 * Opens the report dialog for the nick in value. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class ProfileReportEvent {

    public final String value;

    public ProfileReportEvent(String value) {
        this.value = value;
    }
}
