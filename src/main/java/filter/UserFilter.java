package filter;

import android.widget.Filter;

import app.model.ChannelUser;

import chat.menu.UserListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Narrows the user list to the users whose name contains the typed text, case ignored. An empty text
 * shows the whole list again.
 */
public final class UserFilter extends Filter {
    public final UserListAdapter adapter;
    public final int kind;

    public UserFilter(UserListAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // The full list is the last one shown unfiltered; before any, the adapter's own.
        List users = adapter.userSnapshot != null ? adapter.userSnapshot : adapter.items;
        // A null constraint acts as empty, which shows everyone; spaces around the typed text are
        // ignored.
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
        // A fresh list per run; the full list is only read here, never changed.
        ArrayList found = new ArrayList();
        for (Object user : users) {
            // Lower-cased on both sides, so "ANA" finds "Mariana"; the full list's order is kept.
            if (query.isEmpty() || ((ChannelUser) user).name.toLowerCase().contains(query)) {
                found.add(user);
            }
        }
        // The count always matches the values' size, so an empty result reports 0.
        FilterResults results = new FilterResults();
        results.values = found;
        results.count = found.size();
        return results;
    }

    /**
     * The found users become the shown list. It is a new list each time, so emptying it never
     * empties the full one (setItems would clear an empty result into the list it replaces).
     */
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.items = (List) results.values;
        adapter.notifyDataSetChanged();
    }
}
