// Stands in for RecyclerView.Adapter under its shrunk names (androidx recyclerview): a, c, f, g are
// getItemCount, getItemViewType, onBindViewHolder and onCreateViewHolder; d, e, i are notifications.
package androidx.recyclerview.widget;

import android.view.ViewGroup;

/**
 * Adapter base whose subclasses implement the shrunk names; the real Adapter calls them.
 */
public abstract class q0_2 extends RecyclerView.Adapter<q1_2> {

    /** Item count. */
    public abstract int a();

    /** View type of the row at position; 0 unless overridden. */
    public int c(int position) {
        return 0;
    }

    /** Binds the row at position (note the argument order). */
    public abstract void f(int position, q1_2 holder);

    /** Creates a row holder for the view type. */
    public abstract q1_2 g(RecyclerView parent, int viewType);

    /** Every row may have changed. */
    public final void d() {
        notifyDataSetChanged();
    }

    /** The row at position was removed. */
    public final void e(int position) {
        notifyItemRemoved(position);
    }

    /** Every row may have changed (the list was reset). */
    public final void i() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final int getItemViewType(int position) {
        return c(position);
    }

    @Override
    public final void onBindViewHolder(q1_2 holder, int position) {
        f(position, holder);
    }

    @Override
    public final q1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return g((RecyclerView) parent, viewType);
    }
}
