package events;

/**
 * The text size setting changed. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class ChangeSizeEvent {
}
