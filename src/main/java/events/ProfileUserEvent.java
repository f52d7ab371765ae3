package events;

import app.model.ChannelUser;

/**
 * Asks the chat screen to load and show a user's profile. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class ProfileUserEvent {

    /**
     * The user whose profile is loaded and then shown.
     */
    public final ChannelUser user;

    public ProfileUserEvent(ChannelUser user) {
        this.user = user;
    }
}
