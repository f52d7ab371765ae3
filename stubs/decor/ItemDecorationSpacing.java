// Stands in for BGABaseAdapter's BGADivider: a RecyclerView divider that hands the drawing to a sticky-header delegate.
package decor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import decoration.HeaderDecoration;

public class ItemDecorationSpacing extends RecyclerView.ItemDecoration {

    /** How many leading items get no divider. */
    public int offset;

    /** Left margin of the divider, in px. */
    public int horizontalSpace;

    /** Right margin of the divider, in px. */
    public int verticalSpace;

    /** The delegate; null draws the plain divider. */
    public HeaderDecoration listener;

    /** The divider and its height in px. */
    public Drawable drawable = new ColorDrawable(0x1F000000);
    public int height = 1;

    private boolean initDone;

    private HeaderDecoration delegate() {
        if (listener != null && !initDone) {
            initDone = true;
            listener.onInit();
        }
        return listener;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - offset;
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
        } else if (delegate() != null) {
            listener.getItemOffsets(this, position, outRect);
        } else if (position > 0) {
            outRect.set(0, height, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        draw(canvas, parent, false);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        draw(canvas, parent, true);
    }

    private void draw(Canvas canvas, RecyclerView parent, boolean over) {
        if (parent.getAdapter() == null || (over && delegate() == null)) {
            return;
        }
        int left = parent.getPaddingLeft() + horizontalSpace;
        int right = parent.getWidth() - parent.getPaddingRight() - verticalSpace;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child) - offset;
            if (position < 0) {
                continue;
            }
            if (over) {
                listener.drawHeader(this, canvas, left, right, child.getTop(), position);
            } else if (delegate() != null) {
                listener.drawItem(this, canvas, left, right, child.getTop(), position, child.getBottom());
            } else if (position > 0) {
                drawable.setBounds(left, child.getTop() - height, right, child.getTop());
                drawable.draw(canvas);
            }
        }
    }
}
