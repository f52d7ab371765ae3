package store;

import app.model.ChatItem;
import events.AddConversationEvent;
import events.BackFragmentEvent;
import events.RemoveConversationEvent;
import events.ToastMessageEvent;
import util.AppUiUtils;

/**
 * Static poster of the conversation events on the app's one event bus. The chat screen
 * (ChatActivity) subscribes to each of them.
 */
public final class ConversationEvents {

    private ConversationEvents() {
    }

    /**
     * Opens a conversation: posts AddConversationEvent, which adds the page unless a
     * conversation with the same (case-insensitive) name is already open.
     */
    public static void openConversation(ChatItem conversation) {
        // No check here; the duplicate test by name is left to the subscriber.
        AppUiUtils.getEventBus().post(new AddConversationEvent(conversation));
    }

    /**
     * Closes the conversation with this name: posts RemoveConversationEvent. The flag is passed
     * on with the event.
     */
    public static void closeConversation(String name, boolean flag) {
        // This class does not check that a conversation with this name is open.
        AppUiUtils.getEventBus().post(new RemoveConversationEvent(name, flag));
    }

    /** Shows the text as a toast on the chat screen: posts ToastMessageEvent. */
    public static void showToast(String text) {
        // The text is posted as it is, null included.
        AppUiUtils.getEventBus().post(new ToastMessageEvent(text));
    }

    /** Closes the fragment shown over the chat: posts BackFragmentEvent. */
    public static void closeFragment() {
        AppUiUtils.getEventBus().post(new BackFragmentEvent());
    }
}
