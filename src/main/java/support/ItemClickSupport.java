package support;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps on the rows of a RecyclerView to {@link #listener}, once {@link #attach()} is called.
 */
public final class ItemClickSupport implements RecyclerView.OnChildAttachStateChangeListener, View.OnClickListener {

    /** Told which row was tapped; does nothing unless overridden. */
    public interface OnItemClickListener {
        default void onItemClicked(RecyclerView recyclerView, int position, View view) {
        }
    }

    public final Context context;
    public final RecyclerView recyclerView;
    public OnItemClickListener listener;

    public ItemClickSupport(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /** Starts listening to the rows of the list. */
    public void attach() {
        // Rows already attached before this call get no click listener until they attach again.
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Each attached row takes this as its click listener, replacing any it had.
        view.setOnClickListener(this);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }

    @Override
    public void onClick(View view) {
        // The position is read at tap time, so it follows later inserts and removals.
        int position = recyclerView.getChildAdapterPosition(view);
        // The listener may be set or cleared at any time; a row with no adapter position is
        // ignored.
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemClicked(recyclerView, position, view);
        }
    }
}
