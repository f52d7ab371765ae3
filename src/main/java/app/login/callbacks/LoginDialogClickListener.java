package app.login.callbacks;

import android.content.DialogInterface;

import chat.amor.login.LoginActivity;

/**
 * Dialog button handler for the login screen. Case 1 closes the session dialog and restarts
 * loading. Any value above 1 clears the nick and refocuses it.
 */
public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final LoginActivity activity;

    public LoginDialogClickListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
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
                LoginActivity.startDelayedLoading(activity);
                return;
            default:
                activity.nickInput.setText("");
                activity.nickInput.requestFocus();
                activity.extraDialog.dismiss();
                return;
        }
    }
}
