package androidx.lifecycle;

import android.view.View;

import app.model.ChatItem;
import chat.amor.chat.ChatActivity;

/**
 * Shows a conversation's controls in ChatActivity (kind 1): the input only for rooms and private
 * chats (not the type 3 status page), the users button for rooms, the more button for private
 * chats; its unread count is cleared and, with focus, the input is focused.
 */
public final class ShowConversationRunnable implements Runnable {

    public final ChatActivity activity;
    public final ChatItem conversation;
    public final boolean focus;
    public final int kind;

    public ShowConversationRunnable(ChatActivity activity, ChatItem conversation, boolean focus, int kind) {
        this.activity = activity;
        this.conversation = conversation;
        this.focus = focus;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Without a conversation the controls keep their previous state.
        if (conversation == null) {
            return;
        }
        int type = conversation.type;
        // The type 3 page cannot be written to, so the input and the send button are disabled.
        activity.input.setEnabled(type != 3);
        activity.sendButton.setEnabled(type != 3);
        // The label button is enabled only for rooms (type 1).
        activity.labelButton.setEnabled(type == 1);
        activity.usersButton.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        activity.moreButton.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        // Showing the conversation counts as reading it: the unread count drops to 0 even without
        // focus.
        conversation.unreadCount = 0;
        // Focus is never requested on the type 3 page, whose input is disabled.
        if (focus && type != 3) {
            activity.input.requestFocus();
        }
    }
}
