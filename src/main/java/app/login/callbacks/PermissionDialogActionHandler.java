/*
 * Handles tip-bubble buttons which, like DialogActionHandler, call runAfterLayout on the bubble
 * for every code. Code 0 then requests POST_NOTIFICATIONS when it is not granted and the device
 * runs Android 13 or newer. Code 2 starts the login, while code 1 and any other code do nothing
 * more. LoginTask wires code 2 to the accept button of the new-login bubble.
 */
package app.login.callbacks;

import android.Manifest;
import android.os.Build;

import chat.amor.login.LoginActivity;

import androidx.core.app.ActivityCompat;

import app.ui.tutorial.TipDismissCallback;
import app.ui.tutorial.GuideBubbleBuilder;

import permissions.PermissionChecker;

public final class PermissionDialogActionHandler implements TipDismissCallback {
    public final int action;
    public final LoginActivity activity;
    public final GuideBubbleBuilder guideBubble;

    public PermissionDialogActionHandler(LoginActivity loginActivity, GuideBubbleBuilder guideBubbleBuilder, int action) {
        this.action = action;
        this.activity = loginActivity;
        this.guideBubble = guideBubbleBuilder;
    }

    @Override
    public final void onAction() {
        int action = this.action;
        LoginActivity loginActivity = this.activity;
        GuideBubbleBuilder guideBubbleBuilder = this.guideBubble;
        switch (action) {
            case 0:
                guideBubbleBuilder.runAfterLayout();
                // Notification permission only needs a runtime request on Android 13+
                if (!PermissionChecker.hasNotificationPermission(loginActivity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The outcome reaches the activity's onRequestPermissionsResult under request
                    // code 101.
                    ActivityCompat.requestPermissions(loginActivity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
                    return;
                }
                return;
            case 1:
                guideBubbleBuilder.runAfterLayout();
                return;
            case 2:
                guideBubbleBuilder.runAfterLayout();
                loginActivity.startLogin();
                return;
            default:
                guideBubbleBuilder.runAfterLayout();
                return;
        }
    }
}
