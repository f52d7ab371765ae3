/*
 * Shows the room list and its join button inside ChatActivity. onCreate stores the host activity
 * and an AppSettings built from it. onViewCreated binds the views and puts an adapter over
 * `rooms`. It wires the close and join buttons to JoinDialogClickListener types 0 and 1 and rows
 * to a ListRowClickListener, applies the theme, and registers the fragment on the activity. Last,
 * it posts a GetRoomsEvent on the event bus. `dialog` is shared with JoinDialogClickListener, and
 * onDestroyView dismisses it if it is still showing.
 */
package app.chat.actions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.ListRowClickListener;

import androidx.appcompat.app.AlertDialog;

import chat.amor.R;
import chat.amor.chat.ChatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import events.GetRoomsEvent;

import java.util.ArrayList;

import chat.menu.RoomListAdapter;

import prefs.AppSettings;

public class RoomListFragment extends androidx.fragment.app.BaseFragment implements RoomListScreen {
    /**
     * Set and dismissed by JoinDialogClickListener, and null until the join button is first
     * tapped.
     */
    public AlertDialog dialog;
    public androidx.fragment.app.FragmentActivity context;
    /**
     * The same list object is passed to the adapter, so changes to it show up after the adapter is
     * told about them.
     */
    public ArrayList rooms = new ArrayList<>();
    public RoomListAdapter roomAdapter;
    public LinearLayout mainLayout;
    public ListView roomListView;
    public MaterialButton closeButton;
    public ProgressBar progressBar;
    public FloatingActionButton joinButton;
    public AppSettings prefStore;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used as a Context everywhere, and later cast to ChatActivity, so the host must be a
        // ChatActivity.
        context = getActivity();
        prefStore = new AppSettings(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_roomlist, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        mainLayout = view.findViewById(R.id.main);
        roomListView = view.findViewById(R.id.chanList);
        closeButton = view.findViewById(R.id.toolbar_close);
        progressBar = view.findViewById(R.id.progress);
        joinButton = view.findViewById(R.id.button_join);
        closeButton.setOnClickListener(new JoinDialogClickListener(this, 0));
        roomAdapter = new RoomListAdapter(context, rooms);
        roomListView.setAdapter(roomAdapter);
        // The row listener gets type 3 and this fragment.
        roomListView.setOnItemClickListener(new ListRowClickListener(3, this));
        joinButton.setOnClickListener(new JoinDialogClickListener(this, 1));
        util.AppUiUtils.styleLayout(
                context, mainLayout, prefStore.isDarkTheme());
        util.AppUiUtils.styleButton(
                context, closeButton, prefStore.isDarkTheme());
        ((ChatActivity) context).roomListFragment = RoomListFragment.this;
        // Posted last, once the adapter exists and the activity holds a reference to this
        // fragment.
        GetRoomsEvent event = new GetRoomsEvent();
        util.AppUiUtils.getEventBus().post(event);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // A join dialog still showing when the view is destroyed is closed here, so it does not
        // outlive the fragment's view.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
