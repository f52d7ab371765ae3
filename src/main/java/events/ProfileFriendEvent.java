package events;

/**
 * Adds the nick to the favourites from the profile dialog. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class ProfileFriendEvent {

    /**
     * The nick added to the favourites list.
     */
    public final String nick;

    public ProfileFriendEvent(String nick) {
        this.nick = nick;
    }
}
