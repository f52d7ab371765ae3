package app.chat.actions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.n3_2;

import androidx.appcompat.app.AlertDialog;

import chat.amor.R;
import chat.amor.chat.ChatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import events.GetRoomsEvent;

import java.util.ArrayList;

import chat.menu.RoomListAdapter;

import prefs.AppSettings;

/**
 * Room list screen. It registers itself with the activity and posts a rooms request once its view
 * is ready.
 */
public class RoomListFragment extends androidx.fragment.app.t implements RoomListListener {
    public AlertDialog dialog;
    public androidx.fragment.app.FragmentActivity context;
    public ArrayList rooms = new ArrayList<>();
    public RoomListAdapter roomAdapter;
    public LinearLayout mainLayout;
    public ListView roomListView;
    public MaterialButton closeButton;
    public ProgressBar progressBar;
    public FloatingActionButton joinButton;
    public AppSettings chatRepository;

    @Override
    public final void y(Bundle savedInstanceState) {
        super.y(savedInstanceState);
        // The context is taken on create and assumed to be the ChatActivity, since it is cast to
        // that below.
        context = l();
        chatRepository = new AppSettings(context);
    }

    @Override
    public final View z(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_roomlist, container, false);
    }

    @Override
    public final void I(View view, Bundle savedInstanceState) {
        mainLayout = view.findViewById(R.id.main);
        roomListView = view.findViewById(R.id.chanList);
        closeButton = view.findViewById(R.id.toolbar_close);
        progressBar = view.findViewById(R.id.progress);
        joinButton = view.findViewById(R.id.button_join);
        closeButton.setOnClickListener(new JoinDialogClickListener(this, 0));
        roomAdapter = new RoomListAdapter(context, rooms);
        roomListView.setAdapter(roomAdapter);
        roomListView.setOnItemClickListener(new n3_2(3, this));
        joinButton.setOnClickListener(new JoinDialogClickListener(this, 1));
        util.AppUiUtils.styleLayout(
                context, mainLayout, chatRepository.isDarkTheme());
        util.AppUiUtils.styleButton(
                context, closeButton, chatRepository.isDarkTheme());
        ((ChatActivity) context).roomListListener = RoomListFragment.this;
        GetRoomsEvent forceEvent = new GetRoomsEvent();
        util.AppUiUtils.getEventBus().post(forceEvent);
    }

    @Override
    public final void B() {
        // Dismisses an open join dialog when the view is torn down, so the dialog does not outlive
        // the fragment's window.
        U = true;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
