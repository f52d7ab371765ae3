/*
 * Checks the confirmation code typed in the delete dialog against the code generated when
 * AccountOptionsListener built that dialog. A match sends Dispatcher request 15 with the session
 * nick and password, reporting to AccountActionCallback type 0. A mismatch closes the delete
 * dialog and shows a red snackbar error.
 */
package app.account.listeners;

import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;

import chat.amor.R;
import chat.amor.account.AccountActivity;

import util.SnackbarAndLists;

import app.ui.Dispatcher;

public final class DeleteAccountListener implements DialogInterface.OnClickListener {

    public final AppCompatEditText codeField;
    public final AccountActivity activity;
    public final String expectedCode;

    public DeleteAccountListener(AccountActivity activity,
                                 AppCompatEditText codeField,
                                 String expectedCode) {
        this.activity = activity;
        this.codeField = codeField;
        this.expectedCode = expectedCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dialogs and the keyboard are closed before any check, so even a null field or a wrong
        // code leaves no dialog open.
        activity.dismissDialogs();
        activity.hideKeyboard();

        if (null == codeField.getText()) return;

        // Surrounding spaces are trimmed, so " 30001 " matches "30001"; apart from that, the
        // comparison is exact string equality.
        String enteredCode = codeField.getText().toString().trim();

        if (enteredCode.equals(expectedCode)) {
            Dispatcher request = new Dispatcher(15);
            request.listener = new AccountActionCallback(activity, 0);
            request.executeTask(
                    activity.session.getNick(),
                    activity.session.getPassword()
            );
        } else {
            activity.deleteDialog.dismiss();
            // Mostrar error
            new SnackbarAndLists(activity.activity,
                    activity.rootLayout,
                    activity.getResources().getString(R.string.account_delete_code_error),
                    R.color.colorRed,
                    0);
        }
    }
}
