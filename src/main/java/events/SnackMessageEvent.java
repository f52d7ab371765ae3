package events;

/**
 * A message to show in a snackbar. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class SnackMessageEvent {

    /**
     * The text shown in the snackbar, as given by the poster.
     */
    public final String message;

    public SnackMessageEvent(String message) {
        this.message = message;
    }
}
