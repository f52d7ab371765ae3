package events;

/**
 * A message to show in a toast. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class ToastMessageEvent {

    /**
     * The text shown in the toast, as given by the poster.
     */
    public final String text;

    public ToastMessageEvent(String text) {
        this.text = text;
    }
}
