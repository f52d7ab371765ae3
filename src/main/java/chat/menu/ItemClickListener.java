/*
 * Routes a click to one of several actions picked by kind, acting on a target whose type depends
 * on that kind. Kinds 0 and 1 expect a row holder of BlockFavoritesAdapter and call removeAt. Kind
 * 2 expects a ViewPager and shows the page at the stored position. Any other kind expects a
 * YearGrid and moves its calendar to a month built from the stored position.
 */
package chat.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public final class ItemClickListener implements View.OnClickListener {

	/**
	 * Must agree with the runtime type of target, since each case casts target without checking.
	 */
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

		// This is the position captured at creation; only kind 2 and the default case use it.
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
				com.google.android.material.datepicker.YearGrid yearAdapter = (com.google.android.material.datepicker.YearGrid) ItemClickListener.this.target;
				com.google.android.material.datepicker.CalendarMonth month = com.google.android.material.datepicker.CalendarMonth.create(position,
						yearAdapter.calendar.current.month);
				com.google.android.material.datepicker.MonthCalendar materialCalendar = yearAdapter.calendar;
				com.google.android.material.datepicker.CalendarBounds constraints = materialCalendar.constraints;
				com.google.android.material.datepicker.CalendarMonth min = constraints.start;
				// The new month is clamped to the calendar bounds: one before start's first day
				// becomes start, one after end's becomes end, otherwise it is kept.
				if (month.firstOfMonth.compareTo(min.firstOfMonth) < 0) {
					month = min;
				} else {
					com.google.android.material.datepicker.CalendarMonth max = constraints.end;
					if (month.firstOfMonth.compareTo(max.firstOfMonth) > 0) {
						month = max;
					}
				}

				materialCalendar.setCurrentMonth(month);
				materialCalendar.setSelector(1);
				break;
		}
	}
}
