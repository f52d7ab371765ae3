/*
 * Validates the password-change form, and only when every check passes sends request 14 through
 * ApiTask, reporting to AccountActionCallback type 3. The request carries the session nick, the
 * stored password, the new password and its confirmation. Checks run in a fixed order and stop at
 * the first failure: the current password matches the session, the new one is not blank, is at
 * least five characters after trimming, matches the pattern, and equals the confirmation. Each
 * failure message goes to statusView, which is then made visible.
 */
package app.account.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.playback.ApiTask;

import chat.amor.R;
import chat.amor.account.AccountActivity;

import java.util.regex.Pattern;

import app.libs.ActionRunnerCallback;

public final class PasswordChangeListener implements View.OnClickListener {

    public final AccountActivity activity;
    public final AppCompatEditText currentPassField;
    public final AppCompatEditText newPassField;
    public final AppCompatEditText confirmField;
    public final AppCompatTextView statusView;

    public PasswordChangeListener(AccountActivity activity,
                                  AppCompatEditText currentPassField,
                                  AppCompatEditText newPassField,
                                  AppCompatEditText confirmField,
                                  AppCompatTextView statusView) {
        this.activity = activity;
        this.currentPassField = currentPassField;
        this.newPassField = newPassField;
        this.confirmField = confirmField;
        this.statusView = statusView;
    }

    @Override
    public void onClick(View view) {
        // A null field sets a fixed error text but, unlike the checks below, does not change
        // statusView's visibility.
        if (null == currentPassField.getText() || null == newPassField.getText() || null == confirmField.getText()) {
            statusView.setText("ERROR 44");
            return;
        }

        String currentPass = currentPassField.getText().toString();
        String newPass = newPassField.getText().toString();
        String confirmPass = confirmField.getText().toString();

        // The password must start with a letter or underscore, followed by letters, digits or the
        // symbols ^ - ` [ ] { } | _ and backslash; spaces are not allowed, so "abc de" fails here
        // even though it passes the length check.
        Pattern pattern = Pattern.compile("^[a-zA-Z_][a-zA-Z0-9^\\-`\\[\\]{}|_\\\\]*$");

        // A wrong current password shows the same invalid-password message as a pattern failure.
        if (currentPass.equals(activity.session.getPassword())) {
            // Blank input is tested after trimming, so "   " trims to "" and gets the
            // empty-password message.
            if (!newPass.trim().isEmpty() && !newPass.trim().equals("") && !newPass.trim().equals(" ")) {
                // Length is counted after trimming: "abcd" (4) gets the too-short message, and
                // "abcde" (5) moves on to the pattern check.
                if (newPass.trim().length() >= 5) {
                    if (pattern.matcher(newPass).matches()) {
                        // The confirmation must equal the untrimmed new password exactly.
                        if (newPass.equals(confirmPass)) {
                            ActionRunnerCallback request = new ActionRunnerCallback(14, 0);
                            request.listener = new AccountActionCallback(activity, 3);
                            new ApiTask(request).execute(new String[]{
                                    activity.session.getNick(),
                                    activity.session.getPassword(),
                                    newPass,
                                    confirmPass
                            });
                        } else {
                            statusView.setText(activity.getResources().getString(R.string.validation_password_nomatch));
                            statusView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        statusView.setText(activity.getResources().getString(R.string.validation_password_invalid));
                        statusView.setVisibility(View.VISIBLE);
                    }
                } else {
                    statusView.setText(activity.getResources().getString(R.string.validation_password_short));
                    statusView.setVisibility(View.VISIBLE);
                }
            } else {
                statusView.setText(activity.getResources().getString(R.string.validation_password_empty));
                statusView.setVisibility(View.VISIBLE);
            }
        } else {
            statusView.setText(activity.getResources().getString(R.string.validation_password_invalid));
            statusView.setVisibility(View.VISIBLE);
        }
    }
}
