// Stands in for BGABaseAdapter's BGADivider.StickyDelegate: the delegate that draws the sticky headers of a divider.
package decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import decor.ItemDecorationSpacing;

public abstract class HeaderDecoration {

    /** The paint the delegate draws with. */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Called once, before the first offsets are asked for. */
    public abstract void onInit();

    /** Called when the divider is taken off its list. */
    public abstract void onRelease();

    /** The offsets of the item at the adapter position. */
    public abstract void getItemOffsets(ItemDecorationSpacing spacing, int position, Rect outRect);

    /** Draws under the child at the adapter position (divider or header). */
    public abstract void drawItem(ItemDecorationSpacing spacing, Canvas canvas, int left, int right, int childTop, int position, int childBottom);

    /** Draws over the children, once per visible child (the pinned header). */
    public abstract void drawHeader(ItemDecorationSpacing spacing, Canvas canvas, int left, int right, int childTop, int position);
}
