/*
 * Caches the content layout, name text, close icon and type icon of one favorites row, using the
 * same four ids as BlockViewHolder.
 */
package chat.menu;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import chat.amor.R;

public final class FavoriteViewHolder extends RecyclerView.ViewHolder {

	public final RelativeLayout content;
	public final AppCompatTextView name;
	public final AppCompatImageView close, icon;

	public final View itemView;

	public FavoriteViewHolder(View itemView) {
		super(itemView);
		this.itemView = itemView;

		this.content = itemView.findViewById(R.id.item_content);
		this.name = itemView.findViewById(R.id.item_name);
		this.close = itemView.findViewById(R.id.item_close);
		this.icon = itemView.findViewById(R.id.item_icon);
	}
}
