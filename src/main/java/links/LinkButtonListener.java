package links;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.libs.ActionRunnerCallback;

/**
 * Buttons of the link dialog of a chat message. Kind 0 (accept) opens the link in another app,
 * kind 1 (cancel) only closes the dialog; text is the link or the message.
 */
public final class LinkButtonListener implements DialogInterface.OnClickListener {
    public final ActionRunnerCallback holder;
    public final String text;
    public final int kind;

    public LinkButtonListener(ActionRunnerCallback holder, String text, int kind) {
        this.holder = holder;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes first, for both kinds, before any app is started.
        dialog.dismiss();
        // Any kind other than 0 does nothing beyond closing.
        if (kind == 0) {
            String link = text.contains("://") ? text : "http://" + text;
            try {
                ((Activity) holder.target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (ActivityNotFoundException ignored) {
                // no app on the device opens this link
            }
        }
    }
}
