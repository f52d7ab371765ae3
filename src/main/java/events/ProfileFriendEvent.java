package events;

/**
 * Adds the nick in value to the favourites from the profile dialog. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class ProfileFriendEvent {

    public final String value;

    public ProfileFriendEvent(String value) {
        this.value = value;
    }
}
