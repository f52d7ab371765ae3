/*
 * Draws swipe-to-delete feedback under a dragged RecyclerView row and reports completed swipes.
 * onChildDraw() lifts the active row above its siblings and moves it by dX and dY. It then paints
 * a colorRed strip over the uncovered area, with a delete icon near that edge. The icon and
 * background are loaded on the first draw after a reset. onSwiped() passes the row's binding
 * position to the probe's onSwiped.
 */
package app.ui.tutorial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SwipeCallback;

import chat.amor.R;

import app.ui.DeviceProbe;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import util.AppUiUtils;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import androidx.core.view.ViewCompat;

public final class SwipeDeleteCallback extends SwipeCallback {
    public final DeviceProbe owner;
    /**
     * Whether deleteIcon and background are loaded and tinted; a resting row clears it, so the
     * next swipe loads them again.
     */
    public boolean iconLoaded;
    public Drawable deleteIcon;
    public ColorDrawable background;

    public SwipeDeleteCallback(DeviceProbe probe) {
        this.owner = probe;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;

        if (Build.VERSION.SDK_INT >= 21) {
            if (isCurrentlyActive) {
                // The tag marks a row that has already been lifted, so elevation is raised only
                // once per drag, and the original value is stored under that tag.
                if (itemView.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                    Float originalElevation = ViewCompat.getElevation(itemView);
                    float newElevation = 0f;

                    // New elevation is one above the highest sibling, e.g. siblings at 2 and 4
                    // give 5; with no other children it is 1.
                    for (int i = 0, j = recyclerView.getChildCount(); i < j; i++) {
                        View child = recyclerView.getChildAt(i);
                        if (child == itemView) {
                            continue;
                        }

                        float elevation = ViewCompat.getElevation(child);
                        if (elevation > newElevation) {
                            newElevation = elevation;
                        }
                    }
                    ViewCompat.setElevation(itemView, newElevation + 1f);

                    itemView.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
                }
            }
        }
        itemView.setTranslationX(dX);
        itemView.setTranslationY(dY);
        // Translation happens before this check, so a row that lost its position still moves but
        // gets no background or icon.
        int pos = viewHolder.getBindingAdapterPosition();

        if (pos == RecyclerView.NO_POSITION) {
            return;
        }

        if (!iconLoaded) {
            int sdk = Build.VERSION.SDK_INT;

            // Below API 23 the vector is loaded through VectorDrawableCompat; from 23 on,
            // ResourcesCompat loads it directly.
            this.deleteIcon = sdk < 23 ? VectorDrawableCompat.create(((Context) owner.first).getResources(), R.drawable.ic_delete, ((Context) owner.first).getTheme()) : ResourcesCompat.getDrawable(((Context) owner.first).getResources(), R.drawable.ic_delete, ((Context) owner.first).getTheme());

            background = new ColorDrawable(ContextCompat.getColor((Context) owner.first, R.color.colorRed));

            if (deleteIcon != null) {
                iconLoaded = true;
                AppUiUtils.tintDrawable((Context) owner.first, deleteIcon, true);
            }
        }

        if (dX == 0f) {
            iconLoaded = false;
        }
        int itemHeight = itemView.getHeight();

        // The icon keeps the same gap from the side as from the top and bottom; e.g. row height
        // 120 and icon height 48 give 36.
        int iconMargin = (itemHeight - this.deleteIcon.getIntrinsicHeight()) / 2;

        int iconTop = itemView.getTop() + (itemHeight - this.deleteIcon.getIntrinsicHeight()) / 2;

        int iconBottom = iconTop + this.deleteIcon.getIntrinsicHeight();

        if (dX > 0) {
            // Right swipe places the icon at the left edge, and the strip covers left to left plus
            // dX, e.g. left 0 and dX 150 cover 0 to 150.
            int iconLeft = itemView.getLeft() + iconMargin;

            int iconRight = iconLeft + this.deleteIcon.getIntrinsicWidth();

            this.deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);

            this.background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + ((int) dX), itemView.getBottom());
        } else if (dX < 0) {
            // Left swipe mirrors this from the right edge; dX is negative, so right plus dX is the
            // strip's left side.
            int iconRight = itemView.getRight() - iconMargin;

            int iconLeft = iconRight - this.deleteIcon.getIntrinsicWidth();

            this.deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);

            this.background.setBounds(itemView.getRight() + ((int) dX), itemView.getTop(), itemView.getRight(), itemView.getBottom());

        } else { // view is unSwiped
            // Empty bounds make both draws below paint nothing.
            this.deleteIcon.setBounds(0, 0, 0, 0);

            this.background.setBounds(0, 0, 0, 0);
        }

        this.background.draw(canvas);

        this.deleteIcon.draw(canvas);
    }

    /**
     * A swiped row goes to the probe's listener.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The binding position is passed on as is, without the NO_POSITION check that onChildDraw
        // makes.
        owner.onSwiped(viewHolder.getBindingAdapterPosition());
    }
}
