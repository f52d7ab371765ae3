// Stands in for the BGA adapter library's BGARecyclerViewHolder with its BGAViewHolderHelper (finder):
// a row holder that caches view look-ups and reports row clicks and long clicks.
package base;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    /** Told about a tap on a row. */
    public interface ItemClickListener {
        void onItemClick(ViewGroup parent, View itemView, int position);
    }

    /** Told about a long press on a row; true when it was handled. Not handled unless overridden. */
    public interface ItemLongClickListener {
        default boolean onItemLongClick(ViewGroup parent, View itemView, int position) {
            return false;
        }
    }

    /** Finds the row's views by id, each once. */
    public static final class Finder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        Finder(View itemView) {
            this.itemView = itemView;
        }

        public View find(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }

    public final RecyclerView.Adapter adapter;
    public final RecyclerView recyclerView;
    public final Finder finder;
    public final ItemClickListener itemListener;
    public final ItemLongClickListener longListener;

    public ViewHolder(RecyclerView.Adapter adapter, RecyclerView recyclerView, View itemView,
            ItemClickListener itemListener, ItemLongClickListener longListener) {
        super(itemView);
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.finder = new Finder(itemView);
        this.itemListener = itemListener;
        this.longListener = longListener;
        if (itemListener != null) {
            itemView.setOnClickListener(this);
        }
        if (longListener != null) {
            itemView.setOnLongClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            itemListener.onItemClick(recyclerView, view, position);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        int position = getAdapterPosition();
        return position != RecyclerView.NO_POSITION && longListener.onItemLongClick(recyclerView, view, position);
    }
}
