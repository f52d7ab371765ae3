package events;

import app.model.ChatEntry;

/**
 * A line for the conversation called name. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class AddMessageEvent {

    /**
     * Names the conversation the line belongs to; message is the line itself.
     */
    public final String name;
    public final ChatEntry message;

    public AddMessageEvent(String name, ChatEntry message) {
        this.name = name;
        this.message = message;
    }
}
