/*
 * Handles tip-bubble buttons on the login screen by an action code fixed at construction. Every
 * branch first calls runAfterLayout on the bubble. Code 1 then asks for exemption from battery
 * optimization, any code above 2 starts the login, and codes 0 and 2 do nothing more.
 */
package app.login.callbacks;

import chat.amor.login.LoginActivity;

import app.ui.tutorial.TipDismissCallback;
import app.ui.tutorial.GuideBubbleBuilder;

import permissions.PermissionChecker;

public final class DialogActionHandler implements TipDismissCallback {
    public final int action;
    public final LoginActivity activity;
    public final GuideBubbleBuilder guideBubble;

    public DialogActionHandler(LoginActivity loginActivity, GuideBubbleBuilder guideBubbleBuilder, int action) {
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
                return;
            case 1:
                guideBubbleBuilder.runAfterLayout();
                // The request is made only when the app is not already exempt, so an exempt app
                // sees no system prompt.
                if (!PermissionChecker.isBatteryOptimizationIgnored(loginActivity.activity)) {
                    PermissionChecker.requestIgnoreBatteryOptimization(loginActivity.activity);
                    return;
                }
                return;
            case 2:
                guideBubbleBuilder.runAfterLayout();
                return;
            default:
                guideBubbleBuilder.runAfterLayout();
                loginActivity.startLogin();
                return;
        }
    }
}
