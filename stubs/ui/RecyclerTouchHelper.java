// Stands in for BGABaseAdapter's BGARVVerticalScrollHelper: tells the first visible position of a list.
package ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import recycler.ItemDelegate;

public class RecyclerTouchHelper {

    public final RecyclerView recyclerView;
    public final ItemDelegate delegate;

    public RecyclerTouchHelper(RecyclerView recyclerView, ItemDelegate delegate) {
        this.recyclerView = recyclerView;
        this.delegate = delegate;
    }

    /** The adapter position of the first visible item, or -1 (RecyclerView.NO_POSITION). */
    public int firstVisiblePosition() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }
}
