/*
 * Handles taps in two user menus. Type 0 is the per-user menu: it reads an action id from the
 * tapped MenuAdapter item and runs the matching block. Those actions include opening a query,
 * posting a private-message event, showing a profile, inserting the nick, editing favorites,
 * blocking, unblocking and reporting. Type 1 is a conversation settings menu, where the row
 * position picks the action. The channel string passed to the type 1 constructor is used as the
 * first argument when blocking. Both paths work through ChatActivity and its `chatsi` connection,
 * and type 0 always ends by dismissing the user dialog.
 */
package app.chat.actions;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import chat.amor.Chatsi;
import chat.amor.R;
import chat.amor.chat.ChatActivity;

import util.SnackbarAndLists;

import java.util.ArrayList;

import chat.menu.MenuAdapter;

import app.model.ChatEntry;
import app.model.ChatItem;
import app.model.ChannelUser;
import model.UserItem;

import prefs.AppSettings;

import store.ConversationEvents;

import tasks.SelectTabRunnable;

public final class RoomItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Fixed by the constructor: 0 when `extra` is a MenuAdapter, 1 when `extra` is a channel
     * String. Every value other than 0 takes the default branch.
     */
    public final int actionType;
    public final ChatActivity chatActivity;
    public final ChannelUser user;
    public final String nickname;
    public final Object extra;

    /**
     * Type 0: `nickname` is passed as the second argument of showReportDialog when action 18 is
     * tapped.
     */
    public RoomItemClickListener(ChatActivity activity,
                                 MenuAdapter menuAdapter,
                                 ChannelUser user,
                                 String nickname) {
        this.actionType = 0;
        this.chatActivity = activity;
        this.extra = menuAdapter;
        this.user = user;
        this.nickname = nickname;
    }

    /**
     * Type 1: `nickname` names the conversation acted on, and `extra` holds the channel string
     * used when blocking.
     */
    public RoomItemClickListener(ChatActivity activity,
                                 String nickname,
                                 ChannelUser user,
                                 String channel) {
        this.actionType = 1;
        this.chatActivity = activity;
        this.nickname = nickname;
        this.user = user;
        this.extra = channel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (actionType) {
            case 0: {
                MenuAdapter menuAdapter = (MenuAdapter) extra;
                int actionId = ((UserItem) menuAdapter.items.get(position)).action;
                // The label lets the query-disabled check jump past the rest of the query steps
                // with `break query`. Later action checks and the final userDialog.dismiss still
                // run.
                query:
                if (actionId == 10) {
                    chatActivity.popFragment();
                    String userName = user.name;
                    Chatsi chatsi = chatActivity.chatsi;
                    String lowerName = userName.toLowerCase();
                    // The lowercased name's level entry is removed, then level 1 is put for it.
                    chatsi.levels.remove(lowerName.toLowerCase());
                    chatActivity.chatsi.putLevel(1, userName.toLowerCase());

                    AppSettings prefs = chatActivity.settings;
                    Context prefsContext = prefs.context;
                    String queryKey = prefsContext.getString(R.string.key_query);
                    boolean queryDefault = Boolean.parseBoolean(prefsContext.getString(R.string.default_query));
                    // When the query setting is off, a query is only allowed to a name that SnackbarAndLists.isFavorite
                    // accepts; otherwise an alert is shown and nothing opens.
                    if (!prefs.preferences.getBoolean(queryKey, queryDefault)) {
                        String trimmedName = userName.trim().toLowerCase();
                        if (!SnackbarAndLists.isFavorite(chatActivity.context, trimmedName)) {
                            new SnackbarAndLists(
                                    chatActivity.context, chatActivity.mainLayout,
                                    chatActivity.getResources().getString(R.string.alert_query_are_blocked),
                                    R.color.colorRed, 0);
                            break query;
                        }
                    }
                    // The block check uses the user's build, not the name, and a blocked user gets
                    // an alert instead of a query.
                    if (SnackbarAndLists.isBlocked(chatActivity.context, user.build)) {
                        new SnackbarAndLists(
                                chatActivity.context, chatActivity.mainLayout,
                                chatActivity.getResources().getString(R.string.alert_send_blocked),
                                R.color.colorRed, 0);
                    } else {
                        // A chat and its opening message are made only when none exists for this
                        // name, so reopening an existing query adds no duplicate message.
                        if (chatActivity.chatsi.getChat(userName) == null) {
                            ChatItem chat = new ChatItem(
                                    userName, 2, user.source);
                            // The conversation is opened only on an initialized connection, but
                            // the opening message below is posted in either case.
                            if (chatsi.isInitialized()) {
                                ConversationEvents.openConversation(chat);
                            }
                            ChatEntry message = new ChatEntry(
                                    null,
                                    chatActivity.getResources().getString(R.string.message_query_with)
                                            + " " + userName,
                                    null, 1, -1092784);
                            chatActivity.chatsi.postChannelMessage(userName, message);
                        }
                        chatActivity.updateBadge();
                        // The chat's own tab is selected, new or already open; without a chat
                        // the tab count at tap time is used. The 500 ms delay lets the new tab
                        // appear before it is selected.
                        ChatItem open = chatActivity.chatsi.getChat(userName);
                        // For example, with four pages and no chat found, the index is 4. With a
                        // chat whose page is third, it is 2.
                        final int tabIndex = open != null ? chatActivity.pagerAdapter.pages.indexOf(open.page) : chatActivity.pagerAdapter.getCount();
                        Handler handler = new Handler();
                        handler.postDelayed(new SelectTabRunnable(chatActivity, tabIndex, 1), 500L);
                    }
                }
                // When canSeeHidden is true, popFragment runs for every action id. The
                // private-message event is posted only for action 17.
                if (chatActivity.settings.canSeeHidden()) {
                    chatActivity.popFragment();
                    if (actionId == 17) {
                        String recipient = user.name;
                        util.AppUiUtils.getEventBus().post(
                                new events.PrivateMessageEvent(recipient)
                        );
                    }
                }
                // The action checks are separate ifs, not else-ifs. Only one id matches each tap,
                // but the action 10 and canSeeHidden steps above may also have run.
                if (actionId == 11) {
                    chatActivity.dismissDialogs();
                    chatActivity.startProfileTask(user);
                }
                if (actionId == 14) {
                    chatActivity.popFragment();
                    util.AppUiUtils.insertNick(
                            user.name,
                            chatActivity.input);
                }
                if (actionId == 15) {
                    chatActivity.addFavorite(user.name.trim().toLowerCase());
                }
                // The name is trimmed and lowercased before removal, so it matches only a favorite
                // stored in that form. The change is saved, shown in a red snackbar, and the user
                // lists are reloaded.
                if (actionId == 16) {
                    String trimmedName = user.name.trim().toLowerCase();
                    SnackbarAndLists.loadFavorites(chatActivity.context);
                    ChatActivity favoritesContext = chatActivity.context;
                    ArrayList favorites = SnackbarAndLists.loadFavorites(favoritesContext);
                    favorites.remove(trimmedName.toLowerCase());
                    SnackbarAndLists.saveFavorites(favoritesContext, favorites);
                    new SnackbarAndLists(
                            chatActivity.context, chatActivity.mainLayout,
                            chatActivity.getResources().getString(R.string.fav_delete) + " " + trimmedName,
                            R.color.colorRed, -1);
                    chatActivity.chatsi.loadUserLists();
                }
                // Blocking and unblocking both pass the build and the name lowercased.
                if (actionId == 12) {
                    chatActivity.blockUser(
                            user.build.toLowerCase(),
                            user.name.toLowerCase()
                    );
                }
                if (actionId == 13) {
                    chatActivity.removeBlock(
                            user.build.toLowerCase(),
                            user.name.toLowerCase()
                    );
                }
                // A user already reported gets the sent toast and no dialog, so one user is not
                // reported twice from this menu.
                if (actionId == 18) {
                    String reportedUser = user.name;
                    if (!SnackbarAndLists.isReported(chatActivity.context, reportedUser.toLowerCase())) {
                        chatActivity.showReportDialog(user.name, nickname);
                    } else {
                        Toast.makeText(
                                chatActivity.context,
                                chatActivity.getResources().getString(R.string.report_alert_send),
                                Toast.LENGTH_LONG).show();
                    }
                }
                // Runs after every type 0 action, including a query stopped by `break query`.
                chatActivity.userDialog.dismiss();
                break;
            }
            default: {
                // Rows 0 to 5 each have an action, and taps on any other position do nothing. Row
                // 0 closes the conversation without dismissing the settings dialog, while the
                // other rows dismiss it first.
                if (position == 0) {
                    ConversationEvents.closeConversation(nickname, true);
                } else if (position == 1) {
                    chatActivity.settingsDialog.dismiss();
                    chatActivity.clearConversation(nickname);
                } else if (position == 2) {
                    chatActivity.settingsDialog.dismiss();
                    chatActivity.startProfileTask(user);
                } else if (position == 3) {
                    chatActivity.settingsDialog.dismiss();
                    // The first argument is the channel string stored in `extra`, where type 0
                    // uses the user's build instead.
                    chatActivity.blockUser(
                            ((String) extra).toLowerCase(),
                            nickname.toLowerCase()
                    );
                    chatActivity.chatsi.loadUserLists();
                } else if (position == 4) {
                    chatActivity.settingsDialog.dismiss();
                    // Here the nickname is passed as is, while type 0 trims and lowercases the
                    // name before adding it.
                    chatActivity.addFavorite(nickname);
                    chatActivity.chatsi.loadUserLists();
                } else if (position == 5) {
                    chatActivity.settingsDialog.dismiss();
                    String reportedUser = user.name;
                    if (!SnackbarAndLists.isReported(chatActivity.context, reportedUser.toLowerCase())) {
                        // An empty second argument is passed here, where type 0 passes its stored
                        // nickname.
                        chatActivity.showReportDialog(user.name, "");
                    } else {
                        Toast.makeText(
                                chatActivity.context,
                                chatActivity.getResources().getString(R.string.report_alert_send),
                                Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
        }
    }
}
