package androidx.recyclerview.widget;

import pages.ChatPage;

/**
 * Keeps a conversation page at its newest line (kind 1): when lines are added or the list
 * changes, the page's list scrolls to the last one.
 */
public final class ScrollToEndObserver extends RecyclerView.AdapterDataObserver {

    public final ChatPage page;
    public final int kind;

    public ScrollToEndObserver(ChatPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onChanged() {
        scrollToEnd();
    }

    /**
     * Any insertion scrolls to the last line, even one above the end of the list.
     */
    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        scrollToEnd();
    }

    private void scrollToEnd() {
        int count = page.adapter.getItemCount();
        // An empty list is not scrolled, since count - 1 would be -1.
        if (count > 0) {
            page.list.scrollToPosition(count - 1);
        }
    }
}
