package events;

import app.model.ChatUtil;

/**
 * Asks the chat screen to load and show a user's profile. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class ProfileUserEvent {

    public final ChatUtil user;

    public ProfileUserEvent(ChatUtil user) {
        this.user = user;
    }
}
