package workers;

import app.model.ChatEntry;
import app.model.ChatItem;
import chat.amor.chat.ChatActivity;
import chat.menu.ChatMessageAdapter;

/**
 * Conversation list changes on ChatActivity's UI thread. Kind 10: a new line for a conversation,
 * counted as unread unless it is the one shown. Kind 9: the lines of a blocked nick are taken out
 * of a conversation.
 */
public final class UiRunnable implements Runnable {

    public final ChatActivity activity;
    public final ChatEntry entry;
    public final ChatItem conversation;
    public final String name;
    public final int kind;

    public UiRunnable(ChatActivity activity, ChatEntry entry, ChatItem conversation, int kind) {
        this.activity = activity;
        this.entry = entry;
        this.conversation = conversation;
        this.name = null;
        this.kind = kind;
    }

    public UiRunnable(ChatActivity activity, ChatItem conversation, String name, int kind) {
        this.activity = activity;
        this.entry = null;
        this.conversation = conversation;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (conversation.page == null) {
            return;
        }
        ChatMessageAdapter adapter = conversation.page.getAdapter();
        if (kind == 10) {
            adapter.visibleEntries.add(entry);
            adapter.d();
            if (activity.currentConversation() != conversation) {
                conversation.unreadCount++;
            }
        } else {
            for (int i = adapter.visibleEntries.size() - 1; i >= 0; i--) {
                ChatEntry line = (ChatEntry) adapter.visibleEntries.get(i);
                if (line.title != null && line.title.equalsIgnoreCase(name)) {
                    adapter.visibleEntries.remove(i);
                }
            }
            adapter.d();
        }
    }
}
