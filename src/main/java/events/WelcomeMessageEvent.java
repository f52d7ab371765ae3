package events;

/**
 * A welcome (MOTD) line from the server. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class WelcomeMessageEvent {

    /**
     * Text of a single welcome line; each line comes as its own event.
     */
    public final String message;

    public WelcomeMessageEvent(String message) {
        this.message = message;
    }
}
