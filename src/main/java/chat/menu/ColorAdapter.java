/*
 * Lists ColorItem swatches in a RecyclerView, inflating adapter_color rows and painting each
 * swatch with its item's color int.
 */
package chat.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import chat.amor.R;
import chat.amor.views.RoundedLetterView;
import colorpicker.ColorPicker;
import app.model.ColorItem;

import java.util.ArrayList;

public final class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Must contain only ColorItem objects, since binding casts each element.
	 */
	public final ArrayList colors;
	public final ColorPicker listener;

	public ColorAdapter(ArrayList colors, ColorPicker listener) {
		super();
		this.colors = colors;
		this.listener = listener;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Each swatch's click listener is created with this adapter, kind 2 and the bound
		// ColorItem, so it refers to that item object rather than to a position.
		ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
		ColorItem colorItem = (ColorItem) this.colors.get(position);

		int color = colorItem.color;

		final RoundedLetterView colorView = colorViewHolder.swatch;

		colorView.setBackgroundColor(color);
		colorView.setOnClickListener(new androidx.appcompat.widget.ColorJoinProfileClickListener(this, 2, colorItem));

	}

	@Override
	public final int getItemCount() {

		return colors.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_color, parent, false);
		return new ColorViewHolder(itemView);
	}
}
