/*
 * Button handler for the activity's restartDialog, reached through host: kind 0 only dismisses it,
 * while any other kind first calls disconnectAll and then dismisses it.
 */
package app.chat.actions;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public final ChatActionTask host;

    public DismissClickListener(ChatActionTask host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind)
        {
            case 0:
                host.activity.restartDialog.dismiss();
                return;
            default:
                host.activity.disconnectAll();
                host.activity.restartDialog.dismiss();
                return;
        }
    }
}
