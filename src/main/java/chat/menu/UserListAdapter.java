/*
 * Shows channel users in a RecyclerView with a coloured initial, the name, and status, favorite
 * and blocked icons. Favorites and the ignore map are loaded once from shared preferences in the
 * constructor and checked on every bind. setItems replaces the shown list, and getFilter supplies
 * a UserFilter over this adapter. Rows are base.ViewHolder objects that receive the adapter's item
 * and action listeners, and the layout id doubles as the view type.
 */
package chat.menu;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.actions.UserActionListener;
import decor.AppContextHolder;
import base.ViewHolder;
import app.libs.ActionRunnerCallback;
import chat.amor.R;
import chat.amor.views.RoundedLetterView;
import filter.UserFilter;
import app.model.ChannelUser;
import util.ColorUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

	public final Context context;
	/**
	 * Holds ChannelUser objects; onBindViewHolder casts each element.
	 */
	public List items;
	public final int layoutId;
	public final RecyclerView recyclerView;

	/**
	 * Passed to each holder when it is created, so it must be set before rows are created;
	 * reassigning it later does not reach existing holders.
	 */
	public UserActionListener itemListener;
	public ActionRunnerCallback actionListener;

	public ArrayList<ChannelUser> userSnapshot;
	public UserFilter filter;

	public final ArrayList<String> favorites;
	public final HashMap<String, String> ignored;

	public final boolean darkTheme;

	public UserListAdapter(androidx.fragment.app.FragmentActivity activity, RecyclerView recyclerView) {
		super();

		this.recyclerView = recyclerView;
		this.context = recyclerView.getContext();
		this.items = new ArrayList();
		this.layoutId = R.layout.adapter_userlist;
		// get me fav
		final ArrayList<String> favorites = new ArrayList<String>();
		SharedPreferences favoritePrefs = activity.getSharedPreferences("FAVORITES", Context.MODE_PRIVATE);
		if (favoritePrefs != null && favoritePrefs.contains("Favorite_User")) {
			String json = favoritePrefs.getString("Favorite_User", null);
			String[] names = new com.google.gson.Gson().fromJson(json, String[].class);
			Collections.addAll(favorites, names);

		}
		this.favorites = favorites;

		// get me block
		HashMap<String, String> blocked = new HashMap<String, String>();
		SharedPreferences blockPrefs = activity.getSharedPreferences("IGNORES3", Context.MODE_PRIVATE);
		// Ignores are stored as a JSON object under Ignore_User3 and parsed with an explicit
		// HashMap<String, String> type built through Gson's type helpers.
		if (blockPrefs.contains("Ignore_User3")) {
			String json = blockPrefs.getString("Ignore_User3", null);
			com.google.gson.Gson gson = new com.google.gson.Gson();
			Class mapClass = HashMap.class;
			Type[] typeArgs = { String.class, String.class };
			blocked = gson.fromJson(json,
					com.google.gson.reflect.TypeToken.get(com.google.gson.internal.GsonTypes.newParameterizedTypeWithOwner(null, mapClass, typeArgs)).getType());
		}
		// Keys are matched against lower-cased build values when rows are bound.
		this.ignored = blocked;

		// settings
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		Context context = activity.getApplicationContext();
		this.darkTheme = prefs.getBoolean(context.getString(R.string.key_dark_theme),
				Boolean.parseBoolean(context.getString(R.string.default_dark_theme)));

	}

	/**
	 * A non-empty list is held directly, not copied; a null or empty one clears the currently held
	 * list in place, which after an earlier call is the caller's previous list. Every row is
	 * rebound either way.
	 */
	public final void setItems(ArrayList list) {
		Application application = AppContextHolder.context;
		if (list != null && !list.isEmpty()) {
			this.items = list;
		} else {
			this.items.clear();
		}

		this.notifyDataSetChanged();
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;

		final ChannelUser user = (ChannelUser) this.items.get(position);

		final RoundedLetterView colorLetterView = (RoundedLetterView) viewHolder.finder.find(R.id.letter);
		final AppCompatTextView textView = (AppCompatTextView) viewHolder.finder.find(R.id.username);
		final AppCompatImageView favIcon = (AppCompatImageView) viewHolder.finder.find(R.id.favorite);
		final AppCompatImageView blockedIcon = (AppCompatImageView) viewHolder.finder.find(R.id.blocked);
		final AppCompatImageView statusIcon = (AppCompatImageView) viewHolder.finder.find(R.id.status);

		// The letter is the first character of prefix plus name, so a non-empty prefix supplies
		// it: prefix "@" and name "ann" give "@", prefix "" and name "ann" give "A", and an empty
		// label falls back to "A".
		final String label = user.prefix + user.name;

		final boolean isDarkTheme = this.darkTheme;

		final String key = user.fingerprint;
		int color = isDarkTheme ? ColorUtils.getDarkColor(key) : ColorUtils.getLightColor(key);

		// ADD TEXT
		textView.setText(user.name);

		// ADD LETTER
		String letter = label.length() == 0 ? "A" : label.substring(0, 1).toUpperCase();
		colorLetterView.setTitleText(letter);

		// COLOR ITEM
		colorLetterView.setBackgroundColor(color);

		// Title text is black on dark themes and white on light ones.
		int colorTitle = isDarkTheme ? Color.BLACK : Color.WHITE;
		colorLetterView.setTitleColor(colorTitle);

		// ADD status
		if (user.buildNumber == 1) {
			// The status icon shows only when buildNumber is 1.
			statusIcon.setVisibility(View.VISIBLE);
		} else {
			statusIcon.setVisibility(View.GONE);
		}

		// favorite ICON
		List<String> favs = this.favorites;
		// Favorites match the lower-cased name, so a stored "ann" marks the user "Ann".
		boolean isFavorite = favs != null && !favs.isEmpty()
				&& favs.contains(user.name.toLowerCase());

		if (isFavorite) {
			favIcon.setVisibility(View.VISIBLE);
		} else {
			favIcon.setVisibility(View.GONE);
		}

		// ignored ICON
		HashMap<String, String> ignoredMap = this.ignored;
		// The blocked check keys on the lower-cased build value, not the name.
		boolean isBlocked = ignoredMap != null && !ignoredMap.isEmpty()
				&& ignoredMap.containsKey(user.build.toLowerCase());

		if (isBlocked) {
			blockedIcon.setVisibility(View.VISIBLE);
		} else {
			blockedIcon.setVisibility(View.GONE);
		}

	}

	@Override
	public final int getItemCount() {
		return this.items.size();
	}

	@Override
	public final int getItemViewType(int position) {
		// The layout id is returned as the view type, and onCreateViewHolder inflates that value
		// directly as a layout resource.
		if (this.layoutId != 0) {
			return this.layoutId;
		} else {
			throw new RuntimeException(
					"请在 " + UserListAdapter.class.getSimpleName()
							+ " 中重写 getItemViewType 方法返回布局资源 id，或者使用 BGARecyclerViewAdapter 两个参数的构造方法 BGARecyclerViewAdapter(RecyclerView recyclerView, int itemLayoutId)");
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflation uses the context taken from the RecyclerView, not the parent's.
		return new ViewHolder(this, this.recyclerView,
				LayoutInflater.from(this.context).inflate(viewType, parent, false), this.itemListener,
				this.actionListener);
	}

	// FILTER
	@Override
	public final Filter getFilter() {
		// The filter is created on first use and reused after that.
		if (filter == null) {
			filter = new UserFilter(this, 0);
		}
		return filter;

	}

}
