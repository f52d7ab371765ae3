/*
 * Adds a 10-pixel gap below each RecyclerView item; ChatFragment uses it to space its rows of
 * tabs.
 */
package app.chat.actions;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.bottom = 10;
	}
}
