/*
 * Handles clicks on account-screen controls, with the action number chosen at construction. Action
 * 0 acts as back navigation. Action 1 closes the rules dialog and opens the image gallery once the
 * media permission for the running Android version is granted. Without that permission it shows a
 * non-cancelable prompt wired to DialogActionListener actions 3 (accept) and 2 (cancel). Any other
 * action only closes the rules dialog, so rulesDialog must be set before any action other than 0
 * is clicked.
 */
package app.account.listeners;

import android.Manifest;
import android.os.Build;
import android.view.View;

import chat.amor.R;
import chat.amor.account.AccountActivity;

import util.AppUiUtils;

import dialogs.DialogBuilder;

public final class AccountMenuClickListener implements View.OnClickListener {

    public final AccountActivity activity;
    public final int action;

    public AccountMenuClickListener(AccountActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                activity.rulesDialog.dismiss();
                // From Android 13 (TIRAMISU) gallery access is checked with READ_MEDIA_IMAGES;
                // older versions go to the else branch, which uses READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    if (AccountActivity.hasPermissions(activity.activity, new String[]{Manifest.permission.READ_MEDIA_IMAGES})) {
                        activity.openGallery();
                    } else {
                        // Open dialogs are closed first so the permission prompt does not stack on
                        // top of another dialog.
                        activity.dismissDialogs();
                        DialogBuilder builder = new DialogBuilder(activity.activity);
                        builder.setTitle(activity.getResources().getString(R.string.dialog_permission_multimedia_title));
                        builder.setMessage(activity.getResources().getString(R.string.dialog_permission_multimedia_text));
                        builder.background = AppUiUtils.dialogBackground(activity.activity, activity.isDark);
                        builder.setCancelable(false);
                        // Accept is action 3, which dismisses the prompt and requests the same
                        // permission checked here; cancel is action 2, which dismisses it and
                        // shows the account fragment.
                        builder.setPositiveButton(activity.activity.getResources().getString(R.string.accept), new DialogActionListener(activity, 3));
                        builder.setNegativeButton(activity.activity.getResources().getString(R.string.cancel), new DialogActionListener(activity, 2));
                        // The dialog is stored in permissionDialog because DialogActionListener actions
                        // 2 and 3 dismiss that field.
                        activity.permissionDialog = builder.create();
                        activity.permissionDialog.show();
                    }
                } else {
                    // Runtime permissions start at Android 6 (M), so only versions 6 to 12 check
                    // READ_EXTERNAL_STORAGE, and anything older opens the gallery with no check.
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        if (AccountActivity.hasPermissions(activity.activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
                            activity.openGallery();
                        } else {
                            activity.dismissDialogs();
                            DialogBuilder builder = new DialogBuilder(activity.activity);
                            builder.setTitle(activity.getResources().getString(R.string.dialog_permission_multimedia_title));
                            builder.setMessage(activity.getResources().getString(R.string.dialog_permission_multimedia_text));
                            builder.background = AppUiUtils.dialogBackground(activity.activity, activity.isDark);
                            builder.setCancelable(false);
                            builder.setPositiveButton(activity.activity.getResources().getString(R.string.accept), new DialogActionListener(activity, 3));
                            builder.setNegativeButton(activity.activity.getResources().getString(R.string.cancel), new DialogActionListener(activity, 2));
                            activity.permissionDialog = builder.create();
                            activity.permissionDialog.show();
                        }
                    } else {
                        activity.openGallery();
                    }
                }
                    break;
            default:
                    // Unknown action numbers land here and do nothing but close the rules dialog.
                    activity.rulesDialog.dismiss();
                }

    }
}
