package androidx.activity;

import app.model.ChatItem;
import chat.amor.chat.ChatActivity;

/**
 * Removes a closed conversation (kind 9): its pager page at position (-1 when it has none), its
 * cache entry and its tab, then shows the page before it; a joined room is parted.
 */
public final class CloseConversationRunnable implements Runnable {

    public final ChatActivity activity;
    public final ChatItem conversation;
    public final int position;
    public final int kind;

    public CloseConversationRunnable(ChatActivity activity, ChatItem conversation, int position, int kind, int unused) {
        this.activity = activity;
        this.conversation = conversation;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A room still joined is left on the server too; its echoed PART finds it gone here.
        if (conversation.type == 1 && activity.chatsi.isInitialized() && activity.chatsi.getService().connectionState
                .channelUsers.containsKey(conversation.label.toLowerCase())) {
            // The channel key is the label lowercased, so a room is parted whatever case its label
            // was shown in.
            activity.chatsi.getService().connectionState.partChannel(conversation.label);
        }
        // The cache is keyed by the lowercased label, the same key the channelUsers check uses.
        activity.chatsi.chats.remove(conversation.label.toLowerCase());
        // A position of -1 or one past the last page skips the pager, but the cache entry is still
        // removed and the badge still updated.
        if (position >= 0 && position < activity.pagerAdapter.pages.size()) {
            activity.pagerAdapter.pages.remove(position);
            activity.pagerAdapter.notifyDataSetChanged();
            // The pager shows the page before the removed one, e.g. closing position 3 shows 2.
            // Closing page 0 stays on 0.
            activity.pager.setCurrentItem(Math.max(0, position - 1), false);
        }
        activity.updateBadge();
    }
}
