package events;

/**
 * Asks the chat screen to show a snackbar; color is a colour resource or -1. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class SnackBarEvent {

    public final String text;
    /**
     * A colour resource id, with -1 standing for no colour resource.
     */
    public final int color;

    public SnackBarEvent(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
