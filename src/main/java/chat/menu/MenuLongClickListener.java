/*
 * Long press on a main-menu button: only position 7 acts, closing dialogs, hiding the menu and
 * showing the lost-connection screen, and only when the adapter has a host.
 */
package chat.menu;

import android.view.View;

import app.chat.actions.ChatHost;
import chat.amor.chat.ChatActivity;

import com.google.android.material.button.MaterialButton;

public final class MenuLongClickListener implements View.OnLongClickListener {
    public final MainMenuAdapter owner;
    public final int action;
    public final ButtonViewHolder holder;

    public MenuLongClickListener(MainMenuAdapter owner, int position, ButtonViewHolder holder) {
        this.owner = owner;
        this.action = position;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChatHost chatHost = owner.host;
        if (chatHost != null) {
            MaterialButton materialButton = holder.button;
            if (this.action == 7) {
                ChatActivity chatActivity = chatHost.chatActivity;
                chatActivity.dismissDialogs();
                chatActivity.setMainMenuVisible(false);
                chatActivity.showLostConnection();
            }
        }
        // false leaves the long press unconsumed, so the view may still treat the release as a
        // normal tap.
        return false;
    }
}
