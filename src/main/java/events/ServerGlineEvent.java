package events;

/**
 * The server closed the link (G-line or ERROR) for a reason. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class ServerGlineEvent {

    /**
     * The reason text the server gave when closing the link.
     */
    public final String reason;

    public ServerGlineEvent(String reason) {
        this.reason = reason;
    }
}
