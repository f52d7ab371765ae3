/*
 * Handles a button of the server ban dialogs that ActionRunnable builds. Kind 0 serves the
 * global-ban dialog: it copies text to the clipboard, dismisses glineDialog and resets the
 * connection. Any other kind treats text as a room name, drops it from auto-join, closes its
 * conversation and dismisses banDialog.
 */
package app.chat.actions;

import android.content.DialogInterface;

import chat.amor.chat.ChatActivity;

import app.libs.ActionRunnerCallback;

import store.ConversationEvents;

public final class BanDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public final ChatActivity activity;

    /**
     * The reason line for kind 0 and a room name for any other kind.
     */
    public final String text;

    public BanDialogClickListener(ChatActivity activity, String text, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind)
        {
            case 0:
                ActionRunnerCallback.copyToClipboard(activity.context, text);
                activity.glineDialog.dismiss();
                activity.resetConnection();
                return;
            default:
                activity.removeAutoJoinRoom(text);
                ConversationEvents.closeConversation(text, false);
                activity.banDialog.dismiss();
                return;
        }
    }
}
