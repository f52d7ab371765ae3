package events;

/**
 * Asks the chat screen to show the conversation at a pager position. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class SelectEvent {

    /**
     * Position in the pager, as the chat screen's page order stands now.
     */
    public final int position;

    public SelectEvent(int position) {
        this.position = position;
    }
}
