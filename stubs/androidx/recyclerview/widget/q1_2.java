// Stands in for RecyclerView.ViewHolder under its shrunk name (androidx recyclerview).
package androidx.recyclerview.widget;

import android.view.View;

/**
 * A row's views; the real ViewHolder does the work.
 */
public class q1_2 extends RecyclerView.ViewHolder {

    /** The row's view (itemView). */
    public final View s;

    public q1_2(View itemView) {
        super(itemView);
        this.s = itemView;
    }

    /** The row's adapter position. */
    public int c() {
        return getBindingAdapterPosition();
    }
}
