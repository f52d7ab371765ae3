/*
 * Handles dialog buttons for AccountActivity, where the action number picks which stored dialog
 * field to dismiss. Action 0 dismisses resendDialog, 1 recoverDialog, 2 and 3 permissionDialog, 4
 * and 5 confirmDialog, 6 infoDialog, and any other number deleteDialog. Some actions add a
 * follow-up: 2 shows the account fragment, 3 requests the media permission, and 5 shows loading
 * and finishes. The chosen field must hold a dialog when the button is clicked, since dismiss is
 * called on it directly.
 */
package app.account.listeners;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

import chat.amor.account.AccountActivity;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final AccountActivity activity;
    public final int action;

    public DialogActionListener(AccountActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            case 0:
                activity.resendDialog.dismiss();
                break;
            case 1:
                activity.recoverDialog.dismiss();
                break;
            case 2:
                activity.permissionDialog.dismiss();
                activity.showFragment("ACCOUNT_FRAGMENT");
                break;
            case 3:
                activity.permissionDialog.dismiss();

                // The permission requested mirrors the check in AccountMenuClickListener:
                // READ_MEDIA_IMAGES from Android 13, READ_EXTERNAL_STORAGE from 6 to 12, and no
                // request below 6; both requests pass request code 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
                break;
            case 4:
                activity.confirmDialog.dismiss();
                break;
            case 5:
                activity.confirmDialog.dismiss();
                // The confirm dialog is dismissed first, so it is already closed when the loading
                // state begins.
                activity.showLoadingAndFinish();
                break;
            case 6:
                activity.infoDialog.dismiss();
                break;
            // Any action other than 0 to 6, such as 7 from the delete dialog's cancel button,
            // closes the delete dialog.
            default:
                activity.deleteDialog.dismiss();
                break;
        }
    }
}
