package chat.menu;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q0_2;
import androidx.recyclerview.widget.q1_2;

import chat.amor.R;
import chat.amor.views.RoundedLetterView;
import colorpicker.ColorPicker;
import app.model.ColorItem;

import java.util.ArrayList;

/**
 * Shows each ColorItem as a clickable swatch.
 */
public final class ColorAdapter extends q0_2 {

	public final ArrayList colors;
	public final ColorPicker listener;

	public ColorAdapter(ArrayList colors, ColorPicker listener) {
		super();
		this.colors = colors;
		this.listener = listener;
	}

	@Override
	public final void f(int position, q1_2 holder) {
		ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
		ColorItem colorItem = (ColorItem) this.colors.get(position);

		int color = colorItem.color;

		final RoundedLetterView colorView = colorViewHolder.swatch;

		colorView.setBackgroundColor(color);
		// The click handler receives this adapter and the bound ColorItem; the 2 selects its
		// action.
		colorView.setOnClickListener(new androidx.appcompat.widget.c_2(this, 2, colorItem));

	}

	@Override
	public final int a() {

		return colors.size();
	}

	@Override
	public final q1_2 g(RecyclerView parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_color, parent, false);
		return new ColorViewHolder(itemView);
	}
}
