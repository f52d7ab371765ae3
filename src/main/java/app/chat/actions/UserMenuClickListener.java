/*
 * Handles the user-list fragment's buttons. Code 0 closes the fragment through ConversationEvents.
 * Any other code builds a filter popup anchored to menuButton, with ids 0 to 3 labeled from
 * menu_all, menu_regs, menu_friends and user_block. It stores the popup in fragment.filterMenu,
 * sends item picks to UserActionListener and shows it.
 */
package app.chat.actions;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.AppPopupMenu;

import chat.amor.R;
import menu.MenuPopupController;
import store.ConversationEvents;

public final class UserMenuClickListener implements View.OnClickListener {
    public final int action;
    public final UserListFragment owner;

    public UserMenuClickListener(UserListFragment fragment, int code) {
        action = code;
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ConversationEvents.closeFragment();
                break;
            default:
                UserListFragment fragment = this.owner;

                AppPopupMenu popup = new AppPopupMenu(fragment.activity, fragment.menuButton, null);
                // Each tap builds a new popup and replaces the previous filterMenu reference, so
                // the items below are added to a fresh menu and not duplicated.
                fragment.filterMenu = popup;
                Menu options = popup.menu;
                String allLabel = fragment.activity.getResources().getString(R.string.menu_all);
                boolean shown = false;
                options.add(0, 0, 0, allLabel);
                fragment.filterMenu.menu.add(0, 1, 0, fragment.activity.getResources().getString(R.string.menu_regs));
                fragment.filterMenu.menu.add(0, 2, 0, fragment.activity.getResources().getString(R.string.menu_friends));
                fragment.filterMenu.menu.add(0, 3, 0, fragment.activity.getResources().getString(R.string.user_block));
                AppPopupMenu menuPopup = fragment.filterMenu;
                menuPopup.itemClickListener = new UserActionListener(fragment);
                MenuPopupController helper = menuPopup.popupHelper;
                // A popup that is already showing counts as shown; otherwise it needs menuButton
                // as its anchor, and a null anchor ends in IllegalStateException.
                if (!helper.isShowing()) {
                    if (helper.anchorView != null) {
                        helper.showPopup(0, 0, false, false);
                        shown = true;
                    }
                } else {
                    shown = true;
                }
                if (!shown) {
                    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                }
                break;
        }
    }
}
