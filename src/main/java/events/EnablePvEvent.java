package events;

/**
 * The private-chat setting changed: unblocked is true when queries are allowed. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class EnablePvEvent {

    /**
     * Holds the new value as it was when the event was posted.
     */
    public final boolean unblocked;

    public EnablePvEvent(boolean unblocked) {
        this.unblocked = unblocked;
    }
}
