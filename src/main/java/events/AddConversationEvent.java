package events;

import app.model.ChatItem;

/**
 * A conversation to add as a page of the chat screen. Posted on the event bus ({@code util.AppUiUtils.getEventBus()}).
 */
public class AddConversationEvent {

    /**
     * The same object the poster passed; the event makes no copy.
     */
    public final ChatItem conversation;

    public AddConversationEvent(ChatItem conversation) {
        this.conversation = conversation;
    }
}
