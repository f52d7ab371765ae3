package events;

/**
 * Asks the chat screen to connect again after the ad pause. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class AdLoadEvent {
}
