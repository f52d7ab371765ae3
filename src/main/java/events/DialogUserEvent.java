package events;

import app.model.ChatUtil;

/**
 * Asks the chat screen to show the user dialog for a nick. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class DialogUserEvent {

    public final ChatUtil user;
    public final String title;

    public DialogUserEvent(ChatUtil user, String title) {
        this.user = user;
        this.title = title;
    }
}
