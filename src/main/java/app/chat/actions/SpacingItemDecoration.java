package app.chat.actions;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.x0_2;

public final class SpacingItemDecoration extends x0_2 {
	@Override
	public final void d(Rect outRect, View view, RecyclerView parent) {
		// Every item, the last one included, gets a 10 px bottom offset. Other offsets stay
		// unchanged.
		outRect.bottom = 10;
	}
}
