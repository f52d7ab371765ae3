/*
 * Shows the chat tabs held by the Chatsi singleton in a vertical RecyclerView and lets the host
 * ChatActivity reach this fragment while its view exists. onCreate must run first: it captures the
 * activity, a fresh AppSettings and the nickname argument, which onViewCreated then uses to build
 * the TabsAdapter, wire the close button and apply the dark or light style. onViewCreated also
 * stores the fragment in the activity's tabListFragment, and onDestroyView clears it again.
 */
package app.chat.actions;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.BaseFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.AppUiUtils;
import app.libs.ActionRunnerCallback;
import search.SearchQueryListener;
import prefs.AppSettings;
import app.ui.CloseClickListener;
import app.ui.DeviceProbe;
import chat.amor.Chatsi;
import chat.amor.R;
import chat.amor.chat.ChatActivity;
import chat.menu.TabsAdapter;

import com.google.android.material.button.MaterialButton;

import java.util.LinkedList;

/**
 * Fragment that lists the open chat tabs.
 */
@SuppressLint("NotifyDataSetChanged")
public class ChatFragment extends BaseFragment 
		implements RoomPage {
	/**
	 * Set in onCreate; onViewCreated and onDestroyView cast it to ChatActivity, so any other host
	 * activity throws ClassCastException.
	 */
	public FragmentActivity activity;
	public AppSettings prefStore;
	public Chatsi chatsi;
	public LinearLayout mainLayout;
	public RecyclerView tabRecyclerView;
	public TabsAdapter tabAdapter;
	public MaterialButton closeButton;
	/**
	 * Read from the "my.nick" argument and handed to TabsAdapter unchanged, so it is null when the
	 * fragment was created without arguments.
	 */
	public String nickname;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_tabs, container, false);
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		activity = getActivity();
		prefStore = new AppSettings(activity);
		chatsi = Chatsi.getInstance();
		// Without arguments, nickname stays null and called is set to true.
		Bundle args = getArguments();
		// get the arguments passed in along with the Fragment
		if (args != null) nickname = args.getString("my.nick");
		else called = true;
	}

	@Override
	public final void onViewCreated(View rootView, Bundle savedInstance) {
		mainLayout = rootView.findViewById(R.id.main);
		// pass the tabs list into the adapter
		tabRecyclerView = rootView.findViewById(R.id.tab_list);
		// The adapter starts with an empty list only so it can be built and attached; its items
		// are replaced with the real chats further down.
		tabAdapter = new TabsAdapter(activity,
				new LinkedList<>(),
				nickname, new ActionRunnerCallback(11, this));
		RecyclerView.ItemDecoration dividerItemDecoration = new SpacingItemDecoration();
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
		tabRecyclerView.setLayoutManager(layoutManager);
		tabRecyclerView.setVerticalScrollBarEnabled(true);
		tabRecyclerView.addItemDecoration(dividerItemDecoration);
		tabRecyclerView.setAdapter(tabAdapter);
		// Tells the RecyclerView that adapter changes never resize the view itself, so item
		// updates skip a full relayout.
		tabRecyclerView.setHasFixedSize(true);
		DeviceProbe wrapper = new DeviceProbe(activity, tabRecyclerView);
		wrapper.attach();
		wrapper.third = new SearchQueryListener(16, this) ;
		// initialize the adapter
		tabAdapter.items = chatsi.getChats() ;
		// The chats list from getChats is assigned as is and every row is redrawn; the class-level
		// SuppressLint covers this whole-list refresh.
		tabAdapter.notifyDataSetChanged() ;
		closeButton = rootView.findViewById(R.id.toolbar_close) ;
		closeButton.setOnClickListener(new CloseClickListener(6, this));
		// update UI
		AppUiUtils.styleLayout(activity, mainLayout, prefStore.isDarkTheme());
		AppUiUtils.styleButton(activity, closeButton, prefStore.isDarkTheme());
		((ChatActivity)activity).tabListFragment = this ;
	}

	@Override
	public final void onDestroyView() {
		// Clearing tabListFragment stops the activity from holding this fragment after onDestroyView.
		super.onDestroyView();
		((ChatActivity)activity).tabListFragment = null ;
	}
}
