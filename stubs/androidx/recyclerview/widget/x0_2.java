// Stands in for RecyclerView.ItemDecoration with its shrunk offsets method d; hands on to the real one.
package androidx.recyclerview.widget;

import android.graphics.Rect;
import android.view.View;

public abstract class x0_2 extends RecyclerView.ItemDecoration {

    /** getItemOffsets without the state. */
    public void d(Rect outRect, View view, RecyclerView parent) {
        outRect.set(0, 0, 0, 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        d(outRect, view, parent);
    }
}
