package chat.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * One shared click handler; kind selects the action and the type that target is cast to.
 */
public final class ItemClickListener implements View.OnClickListener {

	public final int kind;
	public final Object target;
	public final int position;

	public ItemClickListener(Object target, int position, int kind) {
		super();
		this.kind = kind;
		this.target = target;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {

		int position = ItemClickListener.this.position;
		switch (ItemClickListener.this.kind) {
			case 0:
				// Kinds 0 and 1 remove the row of the holder in target at the holder's current
				// position, which an earlier removal may have moved since it was bound; any
				// exception from the removal is swallowed.
				try {
					RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) ItemClickListener.this.target;
					((BlockFavoritesAdapter) holder.getBindingAdapter()).removeAt(holder.getBindingAdapterPosition());
				} catch (Exception e) {
				}
				break;
			case 1:
				try {
					RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) ItemClickListener.this.target;
					((BlockFavoritesAdapter) holder.getBindingAdapter()).removeAt(holder.getBindingAdapterPosition());
				} catch (Exception e) {
				}
				break;

			case 2:
				((ViewPager) ItemClickListener.this.target).setCurrentItem(position);
				break;

			default:
				com.google.android.material.datepicker.y_2 yearAdapter = (com.google.android.material.datepicker.y_2) ItemClickListener.this.target;
				com.google.android.material.datepicker.p_2 month = com.google.android.material.datepicker.p_2.a(position,
						yearAdapter.u.p0.t);
				com.google.android.material.datepicker.k_2 materialCalendar = yearAdapter.u;
				com.google.android.material.datepicker.c_2 constraints = materialCalendar.o0;
				com.google.android.material.datepicker.p_2 min = constraints.s;
				// The chosen month is clamped into the calendar's min/max bounds before it is
				// applied.
				if (month.s.compareTo(min.s) < 0) {
					month = min;
				} else {
					com.google.android.material.datepicker.p_2 max = constraints.t;
					if (month.s.compareTo(max.s) > 0) {
						month = max;
					}
				}

				materialCalendar.W(month);
				materialCalendar.X(1);
				break;
		}
	}
}
