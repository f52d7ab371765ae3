package results;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.login.callbacks.LoginTask;
import chat.amor.account.AccountActivity;
import chat.amor.login.LoginActivity;

/**
 * Result of a screen opened for a result. The kind names the screen that waits for it:
 * 1 the account screen after Google sign-in (the account e-mail prefills registration),
 * 2 the chat after the account screen (nothing to update), 3 the login screen after the account
 * screen (a new account or a log-in locks the nick to the account).
 */
public final class ResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Activity activity;

    public ResultHandler(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Any result other than RESULT_OK, a cancelled screen included, is ignored for every kind.
        if (result.getResultCode() != Activity.RESULT_OK) return;
        Intent data = result.getData();
        switch (kind) {
            case 1: {
                // The result may carry no intent; a missing or empty account name leaves the
                // account screen as it is.
                String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                if (email != null && !email.isEmpty()) {
                    // Kind 1 needs the activity to be an AccountActivity; another type throws
                    // ClassCastException here.
                    AccountActivity accountActivity = (AccountActivity) activity;
                    accountActivity.prefilledEmail = email;
                    accountActivity.showFragment("REGISTER_ONE_FRAGMENT");
                }
                return;
            }
            case 3: {
                // Kind 3 without data runs no log-in.
                if (data == null) return;
                LoginActivity loginActivity = (LoginActivity) activity;
                // When both extras are true, only LoginTask 3 runs, because "new" is checked
                // first.
                if (data.getBooleanExtra("new", false)) {
                    new LoginTask(loginActivity, 3).run();
                } else if (data.getBooleanExtra("account.login", false)) {
                    new LoginTask(loginActivity, 4).run();
                }
                return;
            }
            // Kind 2 and any unknown kind have nothing to update.
            default:
                return;
        }
    }
}
