package app.login.callbacks;

import android.content.DialogInterface;

import app.model.ColorItem;
import app.ui.tutorial.GuideCallback;
import chat.amor.login.LoginActivity;
import colorpicker.ColorPicker;
import permissions.PermissionChecker;

/**
 * Dialog button handler for the login screen. Case 1 closes the session dialog and then the
 * session. Any value above 1 clears the nick and refocuses it. Built with the activity alone it is
 * the colour picker's listener and the notification guide's callback.
 */
public final class LoginDialogClickListener implements DialogInterface.OnClickListener, GuideCallback, ColorPicker {
    public final int action;
    public final LoginActivity activity;

    public LoginDialogClickListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public LoginDialogClickListener(LoginActivity activity) {
        this(activity, -1);
    }

    /**
     * The notification guide closed: the battery guide follows unless the app is already exempt.
     */
    @Override
    public final void onFinished() {
        if (!PermissionChecker.isBatteryOptimizationIgnored(activity)) {
            activity.showBatteryHelp();
        }
    }

    /**
     * A colour was tapped: its name becomes the nick colour and the picker closes.
     */
    @Override
    public final void pick(ColorItem item) {
        activity.applyNickColor(item.name);
        activity.colorDialog.dismiss();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        LoginActivity activity = this.activity;

        switch (action) {
            case 0:
                activity.closeSessionDialog.dismiss();
                return;
            case 1:
                activity.closeSessionDialog.dismiss();
                LoginActivity.closeSessionDelayed(activity);
                return;
            default:
                activity.nickInput.setText("");
                activity.nickInput.requestFocus();
                activity.passwordDialog.dismiss();
                return;
        }
    }
}
