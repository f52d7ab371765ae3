/*
 * Handles a list row click by the kind fixed at construction, casting owner to the screen that
 * kind belongs to. The clicked position is the row index, and it picks either the action or the
 * item read from that screen's adapter or room list. Kinds share nothing beyond the owner
 * reference, and any kind other than 1 or 2 is treated as the room list.
 */
package androidx.appcompat.widget;

import android.view.View;
import android.widget.AdapterView;

import app.account.listeners.DialogActionListener;
import app.chat.actions.RoomListFragment;
import app.model.ChannelListEntry;
import chat.amor.R;
import chat.amor.account.AccountActivity;
import chat.amor.chat.ChatActivity;
import dialogs.DialogBuilder;
import events.JoinRoomEvent;
import util.AppUiUtils;

/**
 * Row clicks of the app's lists. Kind 1: the account menu of AccountActivity (0 edit profile,
 * 1 change photo, 2 log out). Kind 2: a nick of ChatActivity's search dialog, put into the input.
 * Kind 3: a room of the room list, joined.
 */
public final class ListRowClickListener implements AdapterView.OnItemClickListener {

    public final int kind;
    public final Object owner;

    public ListRowClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (kind) {
            case 1: {
                AccountActivity activity = (AccountActivity) owner;
                // The options menu is closed first so the next screen or the confirm dialog does
                // not appear over it. The null and isShowing checks skip a menu that was never
                // built or is already closed.
                if (activity.optionsMenuDialog != null && activity.optionsMenuDialog.isShowing()) {
                    activity.optionsMenuDialog.dismiss();
                }
                if (position == 0) {
                    activity.showFragment("EDIT_FRAGMENT");
                } else if (position == 1) {
                    activity.showRules();
                } else if (position == 2) {
                    DialogBuilder builder = new DialogBuilder(activity);
                    builder.setMessage(activity.getString(R.string.alert_close_sesion));
                    builder.background = AppUiUtils.dialogBackground(activity, activity.isDark);
                    builder.setCancelable(true);
                    // Accept runs DialogActionListener kind 5 and cancel runs kind 4. The built
                    // dialog is kept in the activity's confirmDialog, and positions above 2 do
                    // nothing.
                    builder.setPositiveButton(activity.getString(R.string.accept), new DialogActionListener(activity, 5));
                    builder.setNegativeButton(activity.getString(R.string.cancel), new DialogActionListener(activity, 4));
                    activity.confirmDialog = builder.create();
                    activity.confirmDialog.show();
                }
                break;
            }
            case 2: {
                ChatActivity activity = (ChatActivity) owner;
                // The nick is read from searchAdapter at the clicked position and inserted into
                // the chat input before the dialog closes.
                AppUiUtils.insertNick((String) activity.searchAdapter.getItem(position), activity.input);
                activity.searchDialog.dismiss();
                break;
            }
            default: {
                RoomListFragment fragment = (RoomListFragment) owner;
                // Position indexes fragment.rooms directly, so the rows shown must keep that
                // list's order. Only the room name goes into the JoinRoomEvent.
                ChannelListEntry room = (ChannelListEntry) fragment.rooms.get(position);
                AppUiUtils.getEventBus().post(new JoinRoomEvent(room.name));
                break;
            }
        }
    }
}
