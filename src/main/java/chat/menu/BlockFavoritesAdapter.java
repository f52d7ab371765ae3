/*
 * Shows either the blocked-user list or the favorites list in a RecyclerView, chosen by which
 * constructor is used and fixed in mode. Each row's close icon gets an ItemClickListener. On
 * click, that listener calls removeAt with the holder's current position. removeAt drops the row
 * from items and then rewrites the stored block map or favorites list through SnackbarAndLists.
 * The dark-theme flag is read once from default preferences and used to tint each row's icon.
 */
package chat.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import chat.amor.R;
import chat.amor.chat.ChatActivity;

import util.SnackbarAndLists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.model.NameEntry;
import util.AppUiUtils;

public final class BlockFavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Holds NameEntry objects in mode 0 and Strings in mode 1; every bind and remove casts by
	 * mode, so the two kinds must never be mixed.
	 */
	public final ArrayList items;
	public final Context context;

	public final boolean darkTheme;
	/**
	 * 0 for blocked users, 1 for favorites; onCreateViewHolder, onBindViewHolder and removeAt all
	 * branch on it, and any value other than 0 takes the favorites branch.
	 */
	public final int mode;

	public BlockFavoritesAdapter(ChatActivity context, HashMap<String, String> blocked) {
		super();
		this.mode = 0;
		this.items = new ArrayList();
		this.context = context;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Context ctx = context.getApplicationContext();
		this.darkTheme = prefs.getBoolean(ctx.getString(R.string.key_dark_theme),
				Boolean.parseBoolean(ctx.getString(R.string.default_dark_theme)));
		// Rows follow the HashMap's iteration order, which is unspecified, so the shown order need
		// not match the order entries were added.
		for (Map.Entry entry : ((Set<Map.Entry<String, String>>) blocked.entrySet())) {
			items.add(new NameEntry((String) entry.getKey(), (String) entry.getValue()));
		}
	}

	public BlockFavoritesAdapter(ChatActivity context, ArrayList<String> favorites) {
		super();
		this.mode = 1;
		// The caller's list itself is kept, not a copy, so removeAt also removes the name from the
		// caller's list.
		this.items = favorites;
		this.context = context;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Context ctx = context.getApplicationContext();
		this.darkTheme = prefs.getBoolean(ctx.getString(R.string.key_dark_theme),
				Boolean.parseBoolean(ctx.getString(R.string.default_dark_theme)));
	}

	@Override
	public final int getItemCount() {
		switch (this.mode) {
			case 0: {
				return this.items.size();
			}
			default: {
				return this.items.size();
			}
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		switch (this.mode) {
			case 0: {
				BlockViewHolder blockViewHolder = (BlockViewHolder) holder;

				// Only nick is shown, upper-cased, while removeAt uses the entry's build value as
				// the stored key.
				String name = ((NameEntry) this.items.get(position)).nick;
				final RelativeLayout content = blockViewHolder.content;
				final AppCompatTextView textView = blockViewHolder.name;

				// ADD TEXT
				textView.setText(name.toUpperCase());
				content.setVisibility(View.VISIBLE);

				/// ADD TYPE
				// CLOSE
				ItemClickListener listener = new ItemClickListener(blockViewHolder, position, 0);
				blockViewHolder.close.setOnClickListener(listener);

				final Context context = this.context;

				final AppCompatImageView icon = blockViewHolder.icon;

				// The icon's drawable is tinted for the theme read in the constructor.
				AppUiUtils.tintDrawable(context, icon.getDrawable(), this.darkTheme);

				break;

			}

			default: {

				FavoriteViewHolder favoriteViewHolder = (FavoriteViewHolder) holder;

				String name = (String) this.items.get(position);
				final RelativeLayout content = favoriteViewHolder.content;
				final AppCompatTextView textView = favoriteViewHolder.name;

				// ADD TEXT
				textView.setText(name.toUpperCase());
				content.setVisibility(View.VISIBLE);

				/// ADD TYPE
				// CLOSE
				ItemClickListener listener = new ItemClickListener(favoriteViewHolder, position, 1);
				favoriteViewHolder.close.setOnClickListener(listener);

				final Context context = this.context;

				final AppCompatImageView icon = favoriteViewHolder.icon;

				AppUiUtils.tintDrawable(context, icon.getDrawable(), this.darkTheme);

			}
		}

	}

	/**
	 * Removes the row at position, which must be within items, and persists the change; the list
	 * update and notifyItemRemoved happen before storage is loaded or saved.
	 */
	public final void removeAt(final int position) {

		final Context context = this.context;
		switch (this.mode) {
			case 0: {
				final ArrayList items = this.items;
				final NameEntry item = (NameEntry) items.get(position);
				if (items.contains(item)) {
					items.remove(position);
					notifyItemRemoved(position);
					String key = item.build;
					HashMap map = SnackbarAndLists.loadBlocks(context);
					if (map != null) {
						// Stored block keys are compared lower-case, so the build value is lowered
						// before removal; a null map leaves storage untouched.
						map.remove(key.toLowerCase());
						SnackbarAndLists.saveBlocks(context, map);
					}
				}
				break;
			}
			default: {
				final String item = (String) items.get(position);
				if (items.contains(item)) {
					items.remove(position);
					notifyItemRemoved(position);

					final ArrayList<String> favorites = SnackbarAndLists.loadFavorites(context);
					// Favorites are removed by lower-cased name, e.g. a row for "Bob" removes
					// "bob" from the stored list.
					favorites.remove(item.toLowerCase());
					SnackbarAndLists.saveFavorites(context, favorites);

				}

			}
		}

	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		switch (this.mode) {
			case 0: {
				// Mode 0 inflates adapter_block and any other mode adapter_favs; both holder types
				// look up the same four view ids.
				View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_block, parent, false);
				return new BlockViewHolder(itemView);
			}
			default: {
				View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_favs, parent, false);
				return new FavoriteViewHolder(itemView);
			}
		}

	}
}
