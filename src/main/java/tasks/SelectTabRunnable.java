package tasks;

import chat.amor.chat.ChatActivity;

/**
 * Selects a page of the chat pager. Kind 1 is the only kind; an index past the last page selects
 * the last one.
 */
public final class SelectTabRunnable implements Runnable {
    public final ChatActivity activity;
    public final int index;
    public final int kind;

    public SelectTabRunnable(ChatActivity activity, int index, int kind) {
        this.activity = activity;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The index is not checked here; out-of-range handling is the pager's.
        activity.pager.setCurrentItem(index);
    }
}
