/*
 * Dispatches a tap on a private chat's popup menu by item id, sending each action to the
 * ChatActivity of the owning listener or posting it through ConversationEvents. Known ids return
 * true to consume the tap.
 */
package popup;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import app.chat.actions.ChatButtonClickListener;
import app.model.ChannelUser;
import chat.amor.R;
import chat.amor.chat.ChatActivity;
import util.SnackbarAndLists;
import store.ConversationEvents;

/**
 * The "more" menu of a private chat. Item ids: 0 close the chat, 1 profile, 2 block, 3 favourite,
 * 4 report (once per user).
 */
public final class UserPopupListener implements PopupMenu.OnMenuItemClickListener {
    public final ChatButtonClickListener owner;
    public final String name;
    public final ChannelUser user;
    public final String build;

    public UserPopupListener(ChatButtonClickListener owner, String name, ChannelUser user, String build) {
        this.owner = owner;
        this.name = name;
        this.user = user;
        this.build = build;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ChatActivity activity = owner.activity;
        switch (item.getItemId()) {
            case 0:
                // The name goes out with flag true on a RemoveConversationEvent.
                ConversationEvents.closeConversation(name, true);
                return true;
            case 1:
                activity.dismissDialogs();
                activity.startProfileTask(user);
                return true;
            case 2:
                // Both values are lowercased, so blocking does not depend on the case the nick was
                // typed in.
                activity.blockUser(build.toLowerCase(), name.toLowerCase());
                return true;
            case 3:
                // Only here is the name trimmed before it is lowercased.
                activity.addFavorite(name.trim().toLowerCase());
                return true;
            case 4:
                // A user already reported, checked by lowercased nick, gets a toast instead of a
                // second report dialog.
                if (!SnackbarAndLists.isReported(activity.context, name.toLowerCase())) {
                    activity.showReportDialog(name, "");
                } else {
                    Toast.makeText(activity.context, activity.getResources().getString(R.string.report_alert_send), Toast.LENGTH_LONG).show();
                }
                return true;
            default:
                // Other ids return false, leaving the tap unhandled.
                return false;
        }
    }
}
