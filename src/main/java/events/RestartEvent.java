package events;

/**
 * A setting changed that needs the app restarted (the language). Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class RestartEvent {
}
