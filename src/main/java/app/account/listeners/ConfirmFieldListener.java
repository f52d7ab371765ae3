/*
 * Handles the accept button of a one-field account dialog. It reads inputField, and when the text
 * is non-empty it starts a background request with the input and the session language, then hides
 * the keyboard and closes that dialog. Action 0 uses Dispatcher request 17, reporting to
 * AccountActionCallbackAlt type 0. Any other action uses ActionRunnerCallback 16, reporting to
 * AccountActionCallback type 1.
 */
package app.account.listeners;

import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;

import chat.amor.account.AccountActivity;

import app.ui.Dispatcher;

import app.libs.ActionRunnerCallback;

public final class ConfirmFieldListener implements DialogInterface.OnClickListener {

    public final int action;
    public final AccountActivity activity;
    public final AppCompatEditText inputField;

    public ConfirmFieldListener(AccountActivity activity,AppCompatEditText inputField, int action) {
        this.action = action;
        this.activity = activity;
        this.inputField = inputField;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            // Action 0 sends the input with the session token as request 17 and closes the resend
            // dialog.
            case 0:
                // Null or empty input does nothing at all, so the resend dialog stays open and no
                // request is sent.
                if (null != inputField.getText()) {
                    String input = inputField.getText().toString();
                    if(!input.isEmpty()) {
                        Dispatcher request = new Dispatcher(17);
                        request.listener = new AccountActionCallbackAlt(activity, 0);
                        request.executeTask(
                                input,
                                activity.session.getLanguage()
                        );
                        // The keyboard and dialog are closed only after the request has started;
                        // resendDialog must hold the dialog shown to the user, since it is
                        // dismissed by field.
                        activity.hideKeyboard();
                        activity.resendDialog.dismiss();
                    }
                    }
                break;
            // Every other action sends the input through an action runner and closes the recover
            // dialog.
            default:
                // The same null and empty guard as action 0 applies, so blank input leaves
                // recoverDialog open.
                if (null != inputField.getText()) {
                    String input = inputField.getText().toString();
                    if(!input.isEmpty()) {
                        ActionRunnerCallback request = new ActionRunnerCallback(16, 0);
                        request.listener = new AccountActionCallback(activity, 1);
                        request.startTask(
                                input,
                                activity.session.getLanguage()
                        );
                        activity.hideKeyboard();
                        activity.recoverDialog.dismiss();
                    }
                }
                break;

        }
    }
}
