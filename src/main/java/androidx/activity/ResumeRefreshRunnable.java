package androidx.activity;

import chat.amor.chat.ChatActivity;

/**
 * ChatActivity's refresh on resume (kind 5): the tab badge and the current conversation's list,
 * which may have grown while the screen was hidden.
 */
public final class ResumeRefreshRunnable implements Runnable {

    public final int kind;
    public final ChatActivity activity;

    public ResumeRefreshRunnable(int kind, ChatActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateBadge();
        app.model.ChatItem conversation = activity.currentConversation();
        // A conversation with no page has no list to redraw; only the badge is refreshed.
        if (conversation != null && conversation.page != null) {
            conversation.page.getAdapter().notifyDataSetChanged();
        }
    }
}
