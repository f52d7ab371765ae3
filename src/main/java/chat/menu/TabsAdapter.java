/*
 * Binds the chat tab list, one row per ChatItem in items. Each bind sets the label from buildLabel
 * and shows or hides the close and deny icons by chat type. It then picks a type icon from type,
 * build number and favorites, tints the icons for the theme, and shows the unread count. The
 * favorites list and theme flag are read once in the constructor. removeItem drops a row, tells
 * ConversationEvents and asks the host fragment to refresh.
 */
package chat.menu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.actions.ChatFragment;
import app.libs.ActionRunnerCallback;
import chat.amor.Chatsi;
import chat.amor.R;
import app.model.ChatEntry;
import app.model.ChatItem;
import app.model.ChannelUser;
import store.ConversationEvents;
import util.ColorUtils;
import text.TextSpans;
import util.AppUiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

/**
 * RecyclerView adapter for the chat tab list; each row shows a label, type icon, unread badge and
 * deny button built from one ChatItem.
 */
public final class TabsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final Activity activity;
	public LinkedList<ChatItem> items;

	public final Chatsi chatsi;

	public final ArrayList<String> favorites;
	public final boolean darkTheme;

	public final ActionRunnerCallback host;
	public final String currentUser;

	public TabsAdapter(androidx.fragment.app.FragmentActivity activity, LinkedList<ChatItem> items, String currentUser,
			ActionRunnerCallback host) {
		this.items = items;
		this.activity = activity;
		this.host = host;
		chatsi = Chatsi.getInstance();
		favorites = new ArrayList<String>();
		// Favorites are stored as one JSON string array under Favorite_User; binds look names up
		// lower-cased against it.
		SharedPreferences favoritePrefs = activity.getSharedPreferences("FAVORITES", Context.MODE_PRIVATE);

		if (favoritePrefs != null && favoritePrefs.contains("Favorite_User")) {
			String json = favoritePrefs.getString("Favorite_User", null);
			String[] names = new com.google.gson.Gson().fromJson(json, String[].class);
			Collections.addAll(favorites, names);
		}

		// settings
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		Context context = activity.getApplicationContext();
		this.darkTheme = prefs.getBoolean(context.getString(R.string.key_dark_theme),
				Boolean.parseBoolean(context.getString(R.string.default_dark_theme)));
		this.currentUser = currentUser;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		final TabViewHolder holder = (TabViewHolder) viewHolder;
		final ChatItem item = this.items.get(position);

		// Type 3 rows get no close icon; all other types show it.
		if (item.type == 3) {

			holder.title.setText(buildLabel(item));
			holder.closeIcon.setVisibility(View.GONE);

		} else {

			holder.title.setText(buildLabel(item));
			holder.closeIcon.setVisibility(View.VISIBLE);
		}

		final String name = item.label;
		// Level is looked up by the lower-cased label and used only for the deny icon.
		Integer level = chatsi.getLevel(name.toLowerCase());

		/// DRAW favorite icon
		boolean isFavorite;
		// The deny icon is shown only for type 2 rows that are not yet favorites and whose
		// level is not 1.
		if (item.type == 2) {
			isFavorite = favorites != null && !favorites.isEmpty()
					&& favorites.contains(name.toLowerCase().toLowerCase());
			if (isFavorite == false && level != 1) {
				holder.denyIcon.setVisibility(View.VISIBLE);
			} else {
				holder.denyIcon.setVisibility(View.GONE);
			}

		} else {
			holder.denyIcon.setVisibility(View.GONE);
		}

		/// DRAW type
		// DRAW FAV/ONLINE
		int imageId = R.drawable.ic_info;
		String key;
		// Type 1 uses ic_users; type 2 uses chat_check when the ident's build number is 1,
		// otherwise chat_star for a favorite or ic_user; any other type keeps ic_info.
		if (item.type == 1) {
			imageId = R.drawable.ic_users;
		} else if (item.type == 2) {

			key = item.ident;

			if (ChannelUser.parseBuildNumber(key) == 1) {
				imageId = R.drawable.chat_check;
			} else {

				isFavorite = favorites != null && !favorites.isEmpty()
						&& favorites.contains(name.toLowerCase().toLowerCase());
				// DRAW FAV/ONLINE
				imageId = isFavorite ? R.drawable.chat_star : R.drawable.ic_user;
			}
		}

		holder.typeIcon.setBackgroundResource(imageId);

		// DARK THEME
		AppUiUtils.tintDrawable(activity, holder.closeIcon.getDrawable(), this.darkTheme);
		AppUiUtils.tintDrawable(activity, holder.denyIcon.getDrawable(), this.darkTheme);

		// DARK THEME
		AppUiUtils.tintDrawable(activity, holder.typeIcon.getBackground(), this.darkTheme);

		/// DEFINE BADGE COUNT
		if (item.unreadCount > 0) {
			// The badge appears only for a positive unreadCount, shown as its decimal string; zero
			// or less hides it.
			holder.badge.setVisibility(View.VISIBLE);
			holder.badge.setTitleText(Integer.toString(item.unreadCount));
		} else {
			holder.badge.setVisibility(View.GONE);
		}

		holder.content.setVisibility(View.VISIBLE);

		// The row and close listeners capture the bound position, while the long-click listener
		// captures the ChatItem itself.
		holder.row.setOnClickListener(new ClickActionListener(this, position, 0));

		holder.row.setOnLongClickListener(new EntryLongClickListener(this, item, 1));

		holder.closeIcon.setOnClickListener(new ClickActionListener(this, position, 1));

		// FAVORITES
		holder.denyIcon.setOnClickListener(new MenuClickListener(this, item, position));

	}

	/**
	 * Builds the row text from the chat label and its entry. Type 1 with a type-0 entry gives the
	 * upper-cased label, the sender nick coloured by fingerprint, then the bold parsed text, e.g.
	 * label "#lobby", nick "ann", text "hi" gives "#LOBBY ann hi". Type 2 keeps the label's case
	 * and shows the R.string.you text in place of a name only when the sender is currentUser.
	 * Without a type-0 entry, or for other types, only the label appears, upper-cased except for
	 * type 2.
	 */
	public final SpannableString buildLabel(ChatItem item) {

		ChatEntry entry = item.entry;
		boolean isDarkTheme = this.darkTheme;
		String itemName = item.label;

		if (item.type == 1) {
			if (entry != null) {
				if (entry.type == 0) {
					SpannableString span = TextSpans.bold(TextSpans.parseSpan(entry.text));

					String tag = entry.ident;
					String name = entry.nick;

					String mix = ColorUtils.fingerprint(name, tag);

					// The nick colour depends on both nick and ident, with separate palettes for
					// dark and light themes.
					int color = isDarkTheme ? ColorUtils.getDarkColor(mix) : ColorUtils.getLightColor(mix);

					CharSequence chatName = TextSpans.plain(itemName.toUpperCase());
					String chatSeparator = " ";
					CharSequence chatSpecial = TextSpans.colored(name, color);
					SpannableString chatCopy = span;

					return new SpannableString(
							TextUtils.concat(chatName, chatSeparator, chatSpecial, chatSeparator, chatCopy));
				}

				CharSequence chatName = TextSpans.plain(itemName.toUpperCase());

				return new SpannableString(TextUtils.concat(chatName));
			}
			CharSequence chatName = TextSpans.plain(itemName.toUpperCase());

			return new SpannableString(TextUtils.concat(chatName));
		} else if (item.type == 2) {

			if (entry != null) {
				if (entry.type == 0) {
					String name = entry.nick;
					// The match ignores case and is false for a null nick.
					boolean nameEquals = name != null && name.equalsIgnoreCase(this.currentUser);
					if (nameEquals) {
						SpannableString span = TextSpans.bold(TextSpans.parseSpan(entry.text));

						String tag = entry.ident;

						String mix = ColorUtils.fingerprint(name, tag);

						int color = isDarkTheme ? ColorUtils.getDarkColor(mix) : ColorUtils.getLightColor(mix);

						CharSequence chatName = TextSpans.plain(itemName);
						String chatSeparator = " ";
						CharSequence chatSpecial = TextSpans.colored(activity.getResources().getString(R.string.you),
								color);
						SpannableString chatCopy = span;

						return new SpannableString(
								TextUtils.concat(chatName, chatSeparator, chatSpecial, chatSeparator, chatCopy));
					} else {
						SpannableString span = TextSpans.bold(TextSpans.parseSpan(entry.text));

						CharSequence chatName = TextSpans.plain(itemName);
						String chatSeparator = " ";
						SpannableString chatCopy = span;
						return new SpannableString(TextUtils.concat(chatName, chatSeparator, chatCopy));
					}
				}
				CharSequence chatName = TextSpans.plain(itemName);
				return new SpannableString(TextUtils.concat(chatName));
			}
			CharSequence chatName = TextSpans.plain(itemName);
			return new SpannableString(TextUtils.concat(chatName));
		}

		CharSequence chatName = TextSpans.plain(itemName.toUpperCase());

		return new SpannableString(TextUtils.concat(chatName));
	}

	/**
	 * Removes the row at index, then marks that name through ConversationEvents and posts a refresh to
	 * the host fragment on the UI thread.
	 */
	public final void removeItem(int index) {
		// index must be within items.
		final ChatItem item = this.items.get(index);
		if (!items.contains(item)) {
			return;
		}

		items.remove(index);

		final ActionRunnerCallback host = this.host;

		// Without a host only the list and the view change; ConversationEvents and the fragment
		// are not told.
		if (host != null) {

			ConversationEvents.closeConversation(item.label, true);
			ChatFragment fragment = (ChatFragment) host.target;
			// runOnUiThread makes the fragment refresh run on the main thread even if removeItem
			// is called from another thread.
			fragment.activity.runOnUiThread(new androidx.activity.UiActionRunnable(24, fragment));

		}

		notifyItemRemoved(index);
		// notifyDataSetChanged after notifyItemRemoved rebinds every row, so click listeners
		// holding old positions are replaced by ones with current positions.
		notifyDataSetChanged();
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tabs, parent, false);
		return new TabViewHolder(itemView);
	}

}
