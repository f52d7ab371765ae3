/*
 * Draws alphabetical section headers for the user list. An item whose upper-cased first letter
 * differs from the item before it gets a header band above it, and the other items get a divider.
 * A pinned header with the first visible item's letter sits at the top and is pushed up as the
 * next section's header comes close. onInit sets colors, sizes and the text baseline;
 * getItemOffsets reserves the space that drawItem and drawHeader paint into. Every letter lookup
 * reads owner.userAdapter.items, so that list must match the rows the list view shows.
 */
package app.chat.actions;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

import chat.amor.R;
import chat.menu.UserListAdapter;
import androidx.core.content.ContextCompat;
import decor.AppContextHolder;
import decor.ItemDecorationSpacing;
import decoration.HeaderDecoration;
import app.model.ChannelUser;

public final class SectionHeaderDecoration extends HeaderDecoration {
    public int backgroundColor;
    public int textColor;

    public int textLeft;
    public int textSize;
    public int headerHeight;
    public float textBaseline;

    public final UserListFragment owner;

    public SectionHeaderDecoration(UserListFragment userListFragment) {
        this.owner = userListFragment;
    }

    @Override
    public final void drawHeader(ItemDecorationSpacing spacing, Canvas canvas, int left, int right, int childTop, int adapterPos) {
        UserListFragment fragment = this.owner;
        // The pinned header is drawn only while handling the item just after the first visible
        // one, and shows the first visible item's letter.
        if (adapterPos == fragment.selectionHelper.firstVisiblePosition() + 1) {
            int top = headerHeight;
            // When the next item starts a new section, the pinned header slides up by how far that
            // item is inside two header heights. With headerHeight 40 and childTop 60, offset is
            // 20, so the pinned band ends at 20 instead of 40.
            int offset = 2 * headerHeight - childTop;
            if (offset > 0 && this.isSectionStart((adapterPos))) {
                top -= offset;
            }
            int firstVisible = fragment.selectionHelper.firstVisiblePosition();
            this.drawLetter(spacing, canvas, left, right, top, ((ChannelUser) fragment.userAdapter.items.get(firstVisible)).name.toUpperCase().substring(0, 1));
        }
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final void onInit() {
        backgroundColor = Color.parseColor("#F2F2F2");
        textColor = Color.parseColor("#848484");
        textLeft = AppContextHolder.dpToPx(16f);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, AppContextHolder.context.getResources().getDisplayMetrics());
        headerHeight = AppContextHolder.dpToPx(32f);

        UserListFragment fragment = this.owner;
        this.backgroundColor = fragment.getResources().getColor(R.color.colorTransparent);
        // The letter color follows the fragment's dark-theme flag, and the band color comes from
        // colorTransparent.
        this.textColor = ContextCompat.getColor(fragment.activity, !fragment.darkTheme ? R.color.colorMain : R.color.colorMainDark);
        this.textSize = AppContextHolder.dpToPx(22f);

        this.textLeft = AppContextHolder.dpToPx(24f);
        this.headerHeight = AppContextHolder.dpToPx(40f);

        Paint paint = this.paint;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(this.textSize);

        // Two sample glyphs to measure the header text height
        Rect bounds = new Rect();
        paint.getTextBounds("\u5f20\u4e09", 0, 2, bounds);
        // The baseline offset centers the text in the band: a 40 px header with 20 px tall text
        // gives 10, and drawLetter draws the text 10 px above the band's bottom.
        this.textBaseline = (headerHeight - bounds.height()) / 2f;
    }

    @Override
    public final void drawItem(ItemDecorationSpacing spacing, Canvas canvas, int left, int right, int childTop, int adapterPos, int childBottom) {
        if (this.isSectionStart(adapterPos)) {
            UserListFragment fragment = this.owner;
            // The first visible item's own header is skipped while the item is still more than 1
            // px in view, so it isn't drawn a second time under the pinned header.
            if (adapterPos != fragment.selectionHelper.firstVisiblePosition() || childBottom <= 1) {
                this.drawLetter(spacing, canvas, left, right, childTop, ((ChannelUser) fragment.userAdapter.items.get(adapterPos)).name.toUpperCase().substring(0, 1));
            }
        } else {
            // The divider fills the spacing.height gap that getItemOffsets reserved above the
            // child.
            int dividerTop = childTop - spacing.height;
            Drawable divider = spacing.drawable;
            divider.setBounds(left, dividerTop, right, childTop);
            divider.draw(canvas);
        }
    }

    @Override
    public final void getItemOffsets(ItemDecorationSpacing spacing, int adapterPos, Rect outRect) {
        // Section starts reserve a full header height above the item, and other items reserve only
        // the divider height.
        if (this.isSectionStart(adapterPos)) {
            outRect.set(0, this.headerHeight, 0, 0);
        } else {
            outRect.set(0, spacing.height, 0, 0);
        }
    }

    public final void drawLetter(ItemDecorationSpacing spacing, Canvas canvas, int left, int right, int top, String text) {
        Paint paint = this.paint;
        paint.setColor(this.backgroundColor);
        // The band spans from top minus headerHeight down to top, reaching past the child edges by
        // horizontalSpace on the left and verticalSpace on the right.
        canvas.drawRect(left - spacing.horizontalSpace, top - this.headerHeight, right + spacing.verticalSpace, top, paint);
        paint.setColor(this.textColor);
        paint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        canvas.drawText(text, 0, text.length(), this.textLeft, top - this.textBaseline, paint);
    }

    /**
     * Position 0 always starts a section. Other positions compare upper-cased first letters with
     * the previous item, so "anna" after "Alex" gives "A" twice and is not a start. An empty name
     * throws StringIndexOutOfBoundsException.
     */
    public final boolean isSectionStart(int position) {
        UserListAdapter adapter = this.owner.userAdapter;
        if (position == 0)
            return true;

        String letter = ((ChannelUser) adapter.items.get(position)).name.toUpperCase().substring(0, 1);
        String previousLetter = ((ChannelUser) adapter.items.get(position - 1)).name.toUpperCase().substring(0, 1);

        if (TextUtils.equals(letter, previousLetter)) {
            return false;
        } else {
            return true;
        }
    }
}
