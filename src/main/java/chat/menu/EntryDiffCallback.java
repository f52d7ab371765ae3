package chat.menu;

import app.model.ChatEntry;

import support.ListDiffCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Diff callback that matches chat entries by id alone.
 */
public final class EntryDiffCallback extends ListDiffCallback {
    public final List<ChatEntry> oldItems;
    public final List<ChatEntry> newItems;

    public EntryDiffCallback(ArrayList<ChatEntry> oldList, ArrayList<ChatEntry> newList) {
        this.oldItems = oldList;
        this.newItems = newList;
    }

    @Override
    public final boolean areItemsTheSame(int newPosition, int oldPosition) {
        return this.newItems.get(newPosition).createdAt == this.oldItems.get(oldPosition).createdAt;
    }

    @Override
    public final boolean areContentsTheSame(int newPosition, int oldPosition) {
        List<ChatEntry> list = this.newItems;
        int newId = list == null ? 0 : list.get(newPosition).createdAt;
        List<ChatEntry> list2 = this.oldItems;
        return newId == (list2 == null ? 0 : list2.get(oldPosition).createdAt);
    }

    public final int getOldListSize() {
        // A null list is treated as empty.
        List<ChatEntry> list = this.oldItems;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public final int getNewListSize() {
        List<ChatEntry> list = this.newItems;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
