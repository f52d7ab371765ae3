/*
 * Keeps the swatch view of one color row, found once by the item_color id.
 */
package chat.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import chat.amor.R;
import chat.amor.views.RoundedLetterView;

public final class ColorViewHolder extends RecyclerView.ViewHolder {

	public final RoundedLetterView swatch;

	public ColorViewHolder(View itemView) {
		super(itemView);
		this.swatch = itemView.findViewById(R.id.item_color);

	}
}
