package androidx.appcompat.widget;

import android.view.MenuItem;
import android.view.View;

import app.model.ColorItem;
import app.playback.ProfileTask;
import app.chat.actions.RoomListFragment;

import chat.amor.R;
import chat.menu.ColorAdapter;

import events.JoinRoomEvent;
import events.ProfileBlockEvent;
import events.ProfileFriendEvent;
import events.ProfileReportEvent;

import util.AppUiUtils;

/**
 * Click handlers merged into one class, chosen by kind: 2 a colour swatch (the adapter's picker gets
 * the ColorItem), 3 the join button of the join-room dialog (the arg is the name field), 6 the
 * "more" icon of a profile dialog (the arg is the icon), which opens a menu to make the user a
 * favourite, block or report them.
 */
public final class ColorJoinProfileClickListener implements View.OnClickListener, PopupItemClickListener {
    public final Object target;
    public final int kind;
    public final Object arg;

    public ColorJoinProfileClickListener(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ((ColorAdapter) target).listener.pick((ColorItem) arg);
                break;
            case 3: {
                RoomListFragment fragment = (RoomListFragment) target;
                // The room is posted without its leading '#'; the join adds it back.
                String room = ((AppCompatEditText) arg).getText().toString().trim();
                // Only one leading '#' is dropped: "##a" becomes "#a". An empty name is still
                // posted.
                if (room.startsWith("#")) {
                    room = room.substring(1);
                }
                // The dialog closes and the join is posted whatever the name is.
                fragment.dialog.dismiss();
                AppUiUtils.getEventBus().post(new JoinRoomEvent(room));
                break;
            }
            // Every kind other than 2 and 3 is the profile menu: the target is a ProfileTask and
            // arg is the anchor view.
            default: {
                ProfileTask task = (ProfileTask) target;
                // Item ids 0 to 2: favourite, block, report (see onMenuItemClick).
                AppPopupMenu popup = new AppPopupMenu(task.activity, (View) arg, null);
                popup.menu.add(0, 0, 0, task.activity.getString(R.string.user_favorite));
                popup.menu.add(0, 1, 0, task.activity.getString(R.string.user_block));
                popup.menu.add(0, 2, 0, task.activity.getString(R.string.user_report));
                // This object also handles the menu's items, reading the same ProfileTask target.
                popup.itemClickListener = this;
                popup.popupHelper.showPopup(0, 0, false, false);
                break;
            }
        }
    }

    /**
     * An item of the profile menu: the event goes to the chat screen and the profile dialog closes.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ProfileTask task = (ProfileTask) target;
        String nick = task.request.name;
        switch (item.getItemId()) {
            case 0:
                AppUiUtils.getEventBus().post(new ProfileFriendEvent(nick));
                break;
            case 1:
                // Only the block event also carries request.build.
                AppUiUtils.getEventBus().post(new ProfileBlockEvent(task.request.build, nick));
                break;
            // Any id other than 0 and 1 counts as report.
            default:
                AppUiUtils.getEventBus().post(new ProfileReportEvent(nick));
                break;
        }
        // The dialog may be null; the event has been posted either way.
        if (task.dialog != null) {
            task.dialog.dismiss();
        }
        // True marks the item click as handled.
        return true;
    }
}
