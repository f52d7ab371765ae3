package events;

/**
 * Asks the chat screen to close the fragment on top. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class BackFragmentEvent {
}
