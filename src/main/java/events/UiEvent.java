package events;

/**
 * Asks the chat screen to fill the open user list from the room's users. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class UiEvent {
}
