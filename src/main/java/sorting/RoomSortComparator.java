/*
 * Orders room entries by user count, largest first, breaking ties by name ignoring case.
 */
package sorting;

import java.util.Comparator;

import app.chat.actions.RoomListFragment;
import app.model.ChannelListEntry;

/**
 * Orders the room list: most users first, then by name. Kind 1 is the only kind.
 */
public final class RoomSortComparator implements Comparator<Object> {
    public final int kind;
    public final RoomListFragment fragment;

    public RoomSortComparator(int kind, RoomListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final int compare(Object a, Object b) {
        ChannelListEntry first = (ChannelListEntry) a;
        ChannelListEntry second = (ChannelListEntry) b;
        if (first.userCount != second.userCount) {
            // Counts 12 and 5 give -1, so the 12-user room sorts first; only equal counts reach
            // the name comparison.
            return first.userCount > second.userCount ? -1 : 1;
        }
        return first.name.compareToIgnoreCase(second.name);
    }
}
