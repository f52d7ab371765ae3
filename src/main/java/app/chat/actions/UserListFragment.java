/*
 * Shows a searchable list of channel users in a fragment hosted by ChatActivity. onCreate runs
 * first: it stores the activity, reads the dark-theme preference and takes the list name from the
 * arguments. onCreateView inflates the layout. onViewCreated then sets up the RecyclerView with
 * its adapter, spacing, header decoration and touch helper, hooks up search and the toolbar
 * buttons, applies the theme, stores itself on the activity and posts a UiEvent on the event bus.
 * It depends on the activity and darkTheme values set in onCreate.
 */
package app.chat.actions;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.BaseFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ChannelUser;
import chat.amor.R;
import chat.amor.chat.ChatActivity;
import chat.amor.views.ChatsiLayoutManager;
import chat.menu.UserListAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import decor.AppContextHolder;
import decor.ItemDecorationSpacing;
import ui.RecyclerTouchHelper;
import events.UiEvent;
import androidx.core.content.ContextCompat;
import util.AppUiUtils;
import search.SearchQueryListener;
import app.libs.ActionRunnerCallback;

import java.util.ArrayList;

public class UserListFragment
extends BaseFragment
implements UserListScreen {

	/**
	 * Two listeners of one class, told apart by code: 0 for the close button and 1 for the menu
	 * button. Both are created once per fragment and attached in onViewCreated.
	 */
	public final UserMenuClickListener closeClickListener;
	public final UserMenuClickListener menuClickListener;

	public RecyclerView userList;
	public UserListAdapter userAdapter;
	public RecyclerTouchHelper selectionHelper;

	public FragmentActivity activity;
	public ProgressBar progressBar;
	public LinearLayout rootLayout;
	public AppCompatTextView titleView;
	public MaterialCardView searchCard;
	public SearchView searchView;
	public MaterialButton closeButton;
	public FloatingActionButton menuButton;

	public String userListName;
	/**
	 * Set in onCreate and used in onViewCreated to choose light or dark styling.
	 */
	public boolean darkTheme;

	/**
	 * Created in the constructor; the field is final, so the list reference never changes, though
	 * its contents may.
	 */
	public final ArrayList<ChannelUser> items;

	public androidx.appcompat.widget.AppPopupMenu filterMenu;

	public UserListFragment() {
		super();
		items = new ArrayList<>();
		closeClickListener = new UserMenuClickListener(this,0);
		menuClickListener = new UserMenuClickListener(this,1);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		rootLayout = view.findViewById(R.id.root);
		titleView = view.findViewById(R.id.toolbar_title);
		closeButton = view.findViewById(R.id.toolbar_close);
		menuButton = view.findViewById(R.id.button_menu);
		progressBar = view.findViewById(R.id.progress);
		searchView = view.findViewById(R.id.search);
		searchCard = view.findViewById(R.id.search_content);
		userList = view.findViewById(R.id.user_list);
		// The adapter is built with the activity from onCreate, so onCreate must already have run;
		// item events go to UserActionListener and other actions to ActionRunnerCallback code 12.
		userAdapter = new UserListAdapter(activity,userList);
		userAdapter.itemListener = new UserActionListener(this);
		userAdapter.actionListener = new ActionRunnerCallback(12,this);
		// One SectionHeaderDecoration is shared by the spacing's listener and the touch helper's
		// holder.
		SectionHeaderDecoration headerDecoration = new SectionHeaderDecoration(this);
		ItemDecorationSpacing spacing = new ItemDecorationSpacing();
		spacing.offset = 0;
		// Spacing takes its size from the app-wide context in AppContextHolder rather than the
		// activity; the horizontal and vertical gaps both equal material_margin, with zero offset.
		Context context = AppContextHolder.context;
		spacing.horizontalSpace = context.getResources().getDimensionPixelOffset(R.dimen.material_margin);
		spacing.verticalSpace = context.getResources().getDimensionPixelOffset(R.dimen.material_margin);
		spacing.listener = headerDecoration;
		userList.addItemDecoration(spacing);
		selectionHelper = new RecyclerTouchHelper(userList,new SectionHeaderHolder(headerDecoration));
		userList.setLayoutManager(new ChatsiLayoutManager());
		// With no item animator, adapter changes appear without animation; setHasFixedSize tells
		// the RecyclerView that content changes do not change its own size.
		userList.setItemAnimator(null);
		userList.setVerticalScrollBarEnabled(true);
		userList.setAdapter(userAdapter);
		userList.setHasFixedSize(true);
		// Search query events go to SearchQueryListener with code 17.
		searchView.setOnQueryTextListener(new SearchQueryListener(17,this));

		{
			closeButton.setOnClickListener(closeClickListener);
			menuButton.setOnClickListener(menuClickListener);
		}

		AppUiUtils.styleButton(activity,closeButton,darkTheme);
		AppUiUtils.styleLayout(activity,rootLayout,darkTheme);
		// The search card gets colorBackgroundDark2 in the dark theme and colorBackground2
		// otherwise.
		searchCard.setCardBackgroundColor(darkTheme?ContextCompat.getColor(activity,R.color.colorBackgroundDark2):ContextCompat.getColor(activity,R.color.colorBackground2));

		((ChatActivity)activity).userListFragment = this;

		// The event is posted after the fragment is stored in the activity's userListFragment
		// field, so that field is already set when the event goes out; the cast there requires the
		// host to be a ChatActivity.
		UiEvent event = new UiEvent();
		AppUiUtils.getEventBus().post(event);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_userlist,container,false);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		SharedPreferences appSettings = PreferenceManager.getDefaultSharedPreferences(activity);
		Context context = activity.getApplicationContext();
		// The fallback is the default_dark_theme string parsed as a boolean, and any text other
		// than "true" (ignoring case) gives false.
		darkTheme = appSettings.getBoolean(context.getString(R.string.key_dark_theme),Boolean.parseBoolean(context.getString(R.string.default_dark_theme)));
		Bundle args = getArguments();
		// With no arguments, userListName stays null.
		if (args!=null) {
			userListName = args.getString("userlist_name");
		}
		else {
			called = true;
		}
	}

}
