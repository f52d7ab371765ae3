/*
 * Tells a list differ which chat entries match between an old and a new list, judging each entry
 * by its createdAt value only. A null list counts as empty for the sizes and as 0 for the content
 * check.
 */
package chat.menu;

import app.model.ChatEntry;

import support.ListDiffCallback;

import java.util.ArrayList;
import java.util.List;

public final class EntryDiffCallback extends ListDiffCallback {
    public final List<ChatEntry> newItems;
    public final List<ChatEntry> oldItems;

    public EntryDiffCallback(ArrayList<ChatEntry> newList, ArrayList<ChatEntry> oldList) {
        this.newItems = newList;
        this.oldItems = oldList;
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Entries with the same createdAt count as the same row, so two entries made with equal
        // values cannot be told apart.
        return this.oldItems.get(oldPosition).createdAt == this.newItems.get(newPosition).createdAt;
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        List<ChatEntry> oldList = this.oldItems;
        // Content is compared on the same field as identity, so a matched pair never reports
        // changed content and the row is not redrawn.
        int oldId = oldList == null ? 0 : oldList.get(oldPosition).createdAt;
        List<ChatEntry> newList = this.newItems;
        return oldId == (newList == null ? 0 : newList.get(newPosition).createdAt);
    }

    /**
     * A null list gives size 0, so the differ sees every row of the other list as inserted or
     * removed.
     */
    public final int getNewListSize() {
        List<ChatEntry> list = this.newItems;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public final int getOldListSize() {
        List<ChatEntry> list = this.oldItems;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
