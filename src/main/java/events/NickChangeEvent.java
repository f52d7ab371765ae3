package events;

/**
 * This user's nick changed. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class NickChangeEvent {

    /**
     * The nick now in use, after the change took effect.
     */
    public final String nick;

    public NickChangeEvent(String nick) {
        this.nick = nick;
    }
}
