/*
 * Runs one of many chat-screen jobs against a ChatActivity, picked by an integer action code. The
 * jobs include restarting the service's periodic scheduler, connecting and disconnecting, and
 * setting up the emoji popup and first-run guide bubbles. They also refresh the user-list and
 * room-list fragments, ask for a restart, rescale the input text and reconnect. Any code not
 * listed tears the screen down and stops the service. Code 11 posts a new task with code 13 after
 * one second, so a delayed reconnect runs through this same class. Most cases that touch the
 * service first check chatsi.isInitialized(), and each case reads and writes ChatActivity fields
 * directly.
 */
package app.chat.actions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import app.service.ConnectionState;
import app.service.IrcThread;
import app.service.MarkReadyRunnable;
import chat.amor.Chatsi;
import chat.amor.R;
import chat.amor.chat.ChatActivity;
import chat.amor.core.ChatsiService;
import chat.amor.emoji.EmojiEditText;
import chat.menu.RoomListAdapter;
import chat.menu.UserListAdapter;
import dialogs.DialogBuilder;
import emoji.EmojiManager;
import emoji.EmojiPanelContainer;
import emoji.EmojiPopup;
import app.ui.tutorial.GuideBubbleBuilder;
import app.model.ChatItem;
import ordering.UserOrderComparator;
import prefs.AppSettings;
import sorting.RoomSortComparator;
import util.AppUiUtils;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class ChatActionTask implements Runnable {

    /**
     * Codes 0 to 13 select a case in run; any other value, including negatives, runs the shutdown
     * path in the default branch.
     */
    public final int action;
    public final ChatActivity activity;

    public ChatActionTask(ChatActivity chatActivity, int code) {
        action = code;
        activity = chatActivity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.dismissDialogs();
                // The service's activityCallback is attached to this activity only when the
                // service is initialized and ready, a fragment is open, and the callback exists;
                // otherwise attachment is skipped without error.
                if (activity.chatsi.isInitialized() && activity.chatsi.isServiceReady() && activity.hasOpenFragment()
                        && activity.chatsi.getService().activityCallback != null) {
                    activity.chatsi.getService().activityCallback.attach(activity);
                }
                if (activity.chatsi.isInitialized() && activity.chatsi.isServiceReady()) {
                    ChatsiService service = activity.chatsi.getService();
                    // An existing scheduler is shut down before a new one replaces it, so running
                    // case 0 repeatedly leaves one repeating MarkReadyRunnable instead of adding
                    // another timer each time.
                    if (service.scheduler != null && !service.scheduler.isShutdown()) {
                        service.scheduler.shutdown();
                    }
                    service.running = false;
                    service.scheduler = Executors.newSingleThreadScheduledExecutor();
                    // The first run comes after 720 seconds and repeats every 720 seconds (12
                    // minutes), on the service's single scheduler thread.
                    service.scheduler.scheduleAtFixedRate(new MarkReadyRunnable(service), 720, 720, TimeUnit.SECONDS);
                }
                break;
            case 1:
                if (activity.chatsi.isInitialized() && activity.chatsi.isServiceReady()) {
                    activity.chatsi.getService().connect();
                }
                break;
            case 2:
                activity.setProgressVisible(true);
                break;
            case 3:
                activity.disconnect(false);
                break;
            // Codes 3 and 4 do the same thing: both call disconnect(false).
            case 4:
                activity.disconnect(false);
                break;
            case 5: {
                FrameLayout rootView = activity.mainLayout;
                EmojiPanelContainer layout = new EmojiPanelContainer(rootView);
                EmojiEditText editText = activity.input;
                MaterialButton emoticonButton = activity.emoticonButton;
                // verifyInstalled runs before the null check, so it still runs when input is null
                // and the IllegalArgumentException follows.
                EmojiManager.getInstance().verifyInstalled();
                if (editText == null) {
                    throw new IllegalArgumentException("EditText can't be null");
                }
                EmojiPopup popup = new EmojiPopup(layout, editText, emoticonButton);
                popup.popupWindowHeight = Math.max(0, 0);
                // The popup is stored on the activity before the emoticon button is enabled, so a
                // tap on the button (ChatButtonClickListener code 8) finds a non-null emojiPanel.
                activity.emojiPanel = popup;
                activity.emoticonButton.setEnabled(true);
                // Any "Reported_User" entry in the private "REPORTED" preferences is removed each
                // time this case runs; apply() writes it in the background.
                SharedPreferences reportedPrefs = activity.context.getSharedPreferences("REPORTED", Context.MODE_PRIVATE);
                if (reportedPrefs.contains("Reported_User")) {
                    SharedPreferences.Editor editor = reportedPrefs.edit();
                    editor.remove("Reported_User");
                    editor.apply();
                }
                AppSettings settings = activity.settings;
                Context appContext = settings.context;
                String key = appContext.getString(R.string.key_run_chat);
                // The default run count is a string resource parsed as an int; a non-numeric value
                // there throws NumberFormatException before any bubble shows.
                int defaultRuns = Integer.parseInt(appContext.getString(R.string.default_run_chat));
                int runs = settings.preferences.getInt(key, defaultRuns);
                // The stored run count picks one guide bubble. At 0 it shows main chat help, whose
                // UserListHelpCallback chains the user-list bubble. At 1 it shows room-list help,
                // and at 2 friend help. At 3 or more no bubble shows.
                if (runs == 0) {
                    GuideBubbleBuilder builder = new GuideBubbleBuilder(activity.context, activity.mainLayout);
                    builder.showDelay = 500;
                    builder.setIcon(R.drawable.ic_chat);
                    builder.setTitle(activity.getResources().getString(R.string.help_chat_main_title));
                    builder.setText(activity.getResources().getString(R.string.help_chat_main_text));
                    builder.setNextButton(activity.getResources().getString(R.string.agreed), new GuideOkListener(builder, 2));
                    builder.listener = new UserListHelpCallback(activity);
                    builder.show();
                } else if (runs == 1) {
                    GuideBubbleBuilder builder = new GuideBubbleBuilder(activity.context, activity.mainLayout);
                    builder.showDelay = 500;
                    builder.setIcon(R.drawable.ic_list);
                    builder.setTitle(activity.getResources().getString(R.string.help_chat_roomlist_title));
                    builder.setText(activity.getResources().getString(R.string.help_chat_roomlist_text));
                    builder.setNextButton(activity.getResources().getString(R.string.agreed), new GuideAgreeListener(builder, 2));
                    builder.listener = new ChatGuideDismissListener(activity, 0);
                    builder.show();
                } else if (runs == 2) {
                    GuideBubbleBuilder builder = new GuideBubbleBuilder(activity.context, activity.mainLayout);
                    builder.showDelay = 500;
                    builder.setIcon(R.drawable.ic_star);
                    builder.setTitle(activity.getResources().getString(R.string.help_chat_friend_title));
                    builder.setText(activity.getResources().getString(R.string.help_chat_friend_text));
                    builder.setNextButton(activity.getResources().getString(R.string.agreed), new GuideAgreeListener(builder, 0));
                    builder.listener = new ChatHost(activity);
                    builder.show();
                }
                // The count is raised on every run whatever was shown: a fresh install sees 0,
                // then 1, then 2 on the next three runs, and from the fourth run on no bubble
                // appears while the stored count keeps rising.
                settings.preferences.edit().putInt(settings.context.getString(R.string.key_run_chat), runs + 1).apply();
                break;
            }
            case 6: {
                ChatItem current = activity.currentConversation();
                if (current != null) {
                    Chatsi provider = activity.chatsi;
                    ArrayList users;
                    if (provider.isInitialized()) {
                        // Users are looked up by the current conversation's label; with an
                        // uninitialized provider an empty list is used, which still clears the
                        // fragment below.
                        users = provider.binder.service.connectionState.getUserEntryList(current.label);
                    } else {
                        users = new ArrayList<>();
                    }

                    if (users.size() > 0) {
                        // The user list is sorted with UserOrderComparator(5); an empty list skips
                        // sorting.
                        Collections.sort(users, new UserOrderComparator(5));
                    }
                    UserListScreen userListScreen = activity.userListFragment;
                    if (userListScreen != null) {
                        // The cast requires userListFragment to be a UserListFragment; any other
                        // UserListScreen throws ClassCastException here.
                        UserListFragment fragment = (UserListFragment) userListScreen;
                        ArrayList onlineUsers = fragment.items;
                        // The fragment's list is emptied first, so the new users take its place
                        // and a repeated call shows each user once.
                        onlineUsers.clear();
                        onlineUsers.addAll(users);
                        fragment.userAdapter.setItems(onlineUsers);
                        UserListAdapter adapter = fragment.userAdapter;
                        // userSnapshot gets the same list object as fragment.items, so later
                        // changes to either are seen through both.
                        adapter.userSnapshot = onlineUsers;
                        // The title drops the first character of the upper-cased list name: a name
                        // "#lobby" with 12 users gives "LOBBY (12 online)". An empty name throws
                        // StringIndexOutOfBoundsException.
                        fragment.titleView.setText(AppUiUtils.formatText(
                                fragment.userListName.toUpperCase().substring(1) + " (" + users.size() + " online)"));
                        // The loading view is hidden and the list is shown.
                        fragment.progressBar.setVisibility(View.GONE);
                        fragment.userList.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            case 7:
                Chatsi app = activity.chatsi;
                if (app.isInitialized()) {
                    // Without an initialized provider nothing is requested and the room list is
                    // left as it was.
                    app.binder.service.connectionState.listChannels();
                }
                break;
            case 8:
                // Open dialogs are dismissed first so the restart prompt does not sit on top of
                // another dialog.
                activity.dismissDialogs();
                DialogBuilder builder = new DialogBuilder(activity.context);
                builder.setTitle(activity.getResources().getString(R.string.important));
                builder.setMessage(activity.getResources().getString(R.string.settings_restart));
                builder.theme = AppUiUtils.resolveDialogTheme(activity.context, activity.darkTheme);
                // The dialog can't be cancelled by back or outside taps; it closes only through
                // the accept (code 1) or cancel (code 0) DismissClickListener, and is stored in
                // restartDialog so it can be dismissed later.
                builder.setCancelable(false);
                builder.setPositiveButton(activity.getString(R.string.accept), new DismissClickListener(this, 1));
                builder.setNegativeButton(activity.getString(R.string.cancel), new DismissClickListener(this, 0));
                activity.restartDialog = builder.create();
                activity.restartDialog.show();
                break;
            case 9:
                // The saved text size from the shared Chatsi.settings is scaled for this context
                // before it is applied to the input box.
                activity.input.setTextSize(AppUiUtils.scaledTextSize(activity.context, Chatsi.settings.getTextSize()));
                break;
            case 10: {
                RoomListScreen roomListScreen = activity.roomListFragment;
                Chatsi provider = activity.chatsi;
                ArrayList rooms;
                if (provider.isInitialized()) {
                    // The room list is read from connectionState.channelList and given to the fragment
                    // as is; sorting below changes that same list in place.
                    rooms = provider.binder.service.connectionState.channelList;
                } else {
                    rooms = new ArrayList<>();
                }
                // The cast and the field writes below need roomListFragment to be set; a null
                // value passes the cast and then throws NullPointerException at fragment.rooms.
                RoomListFragment fragment = (RoomListFragment) roomListScreen;
                fragment.rooms = rooms;
                // rooms is null only when connectionState.channelList is null; then the progress
                // bar stays visible and the adapter keeps its old items.
                if (rooms != null) {
                    fragment.progressBar.setVisibility(View.GONE);
                    fragment.roomListView.setVisibility(View.VISIBLE);
                    try {
                        // Any exception from the comparator is dropped, and the adapter still
                        // receives the list.
                        Collections.sort(fragment.rooms, new RoomSortComparator(1, fragment));
                    } catch (Exception ex) {
                    }
                    RoomListAdapter adapter = fragment.roomAdapter;
                    // The adapter gets the same list object as fragment.rooms and the service's
                    // channelList, then is told to redraw all rows.
                    adapter.items = fragment.rooms;
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 11:
                if (!activity.isFinishing()) {
                    // The no-argument Handler binds to the calling thread's Looper, so this must
                    // run on a thread that has one, such as the main thread. The reconnect (code
                    // 13) starts after 1000 ms and is skipped if the activity is already
                    // finishing.
                    new Handler().postDelayed(new ChatActionTask(activity, 13), 1000);
                }
                break;
            case 12:
                activity.dismissDialogs();
                // Code 12 acts like a back step: an open fragment is popped, and only with none
                // open is the disconnect prompt shown.
                if (activity.hasOpenFragment()) {
                    activity.popFragment();
                } else {
                    activity.showDisconnect();
                }
                break;
            case 13:
                try {
                    ConnectionState state = activity.chatsi.binder.service.connectionState;
                    // reconnecting is set before the reconnect thread and the service restart
                    // begin.
                    state.reconnecting = true;
                    Chatsi chatsi = state.chatsi;
                    // The connection status goes back to zero before the reconnect starts.
                    if (chatsi.connectionStatus != 0) {
                        chatsi.connectionStatus = 0;
                    }
                    ChatsiService service = state.service;
                    String message = service.getResources().getString(R.string.reconnect);
                    // The IrcThread is started with the reconnect string, then the notifier is
                    // told showDisconnected(false), then the service restarts its connection.
                    new IrcThread(state, message).start();
                    service.notifier.showDisconnected(false);
                    service.restartConnection();
                } catch (Exception ex) {
                }
                break;
            default:
                // The teardown order is: hide progress, clear notifications, unbind, unregister
                // from the event bus, send the stop intent, dismiss dialogs, then finish the
                // activity.
                activity.setProgressVisible(false);
                if (activity.chatsi.isInitialized()) {
                    activity.chatsi.getService().notifier.clearAll();
                }

                try {
                    // The activity itself is the ServiceConnection; unbindService throws if it is
                    // not bound, and that exception is dropped so teardown continues.
                    activity.unbindService(activity);
                } catch (Exception ex) {
                }

                activity.unregisterEventBus();
                Intent intent = new Intent(activity.context, ChatsiService.class);
                // The service is asked to stop by delivering the "STOP_SERVICE" action through
                // startService instead of calling stopService.
                intent.setAction("STOP_SERVICE");
                activity.startService(intent);
                activity.dismissDialogs();
                activity.finish();
                break;
        }
    }
}
