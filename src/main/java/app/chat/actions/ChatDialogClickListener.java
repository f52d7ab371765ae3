/*
 * Handles buttons on the chat screen's dialogs, picked by action code. Each case dismisses the
 * matching ChatActivity dialog field, so that field must hold the dialog being shown. Some cases
 * then disconnect, reset the connection, schedule a delayed reconnect through ChatActionTask code
 * 13, or disconnect everything.
 */
package app.chat.actions;

import android.content.DialogInterface;
import android.os.Handler;

import chat.amor.chat.ChatActivity;

public final class ChatDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ChatActivity activity;

    public ChatDialogClickListener(ChatActivity chatActivity, int code) {
        action = code;
        activity = chatActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                activity.helpDialog.dismiss();
                break;
            case 1:
                activity.helpDialog.dismiss();
                // This path disconnects with true, whereas ChatActionTask codes 3 and 4 pass
                // false.
                activity.disconnect(true);
                break;
            case 2:
                activity.glineDialog.dismiss();
                activity.resetConnection();
                break;
            case 3:
                activity.kickDialog.dismiss();
                break;
            case 4:
                activity.closeRoomDialog.dismiss();
                break;
            case 5:
                activity.blockedDialog.dismiss();
                break;
            case 6:
                activity.reconnectDialog.dismiss();
                // The connection is reset only when the connection status is not 2.
                if (activity.chatsi.connectionStatus != 2) {
                    activity.resetConnection();
                }
                break;
            case 7:
                activity.reconnectDialog.dismiss();
                // Dialog clicks arrive on the main thread, so this Handler posts there; the
                // reconnect task runs 1000 ms after the dialog closes.
                new Handler().postDelayed(new ChatActionTask(activity, 13), 1000);
                break;
            case 8:
                activity.disconnectDialog.dismiss();
                break;
            // Any code other than 0 to 8 dismisses the disconnect dialog and calls disconnectAll.
            default:
                activity.disconnectDialog.dismiss();
                activity.disconnectAll();
                break;
        }
    }
}
