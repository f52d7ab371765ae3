package events;

import app.model.ChannelUser;

/**
 * Asks the chat screen to show the user dialog for a nick. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class DialogUserEvent {

    /**
     * The user the dialog acts on; title travels with it unchanged.
     */
    public final ChannelUser user;
    public final String title;

    public DialogUserEvent(ChannelUser user, String title) {
        this.user = user;
        this.title = title;
    }
}
