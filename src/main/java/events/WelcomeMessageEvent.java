package events;

/**
 * A welcome (MOTD) line from the server. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class WelcomeMessageEvent {

    public final String pending;

    public WelcomeMessageEvent(String pending) {
        this.pending = pending;
    }
}
