package login;

import util.SnackbarAndLists;

import app.playback.ResultCallback;
import app.session.AccountSession;

import chat.amor.R;
import chat.amor.account.AccountActivity;

/**
 * Result of the account screen's login (account.php). 1 and 4 log in and open the profile (4: a profile still
 * to be filled in), 2 asks for the validation code, 3 is a banned account, 5 and the rest are errors.
 */
public final class LoginTask implements ResultCallback {

    public final AccountActivity activity;
    public final AccountSession request;
    public final String nick;
    public final String password;

    public LoginTask(AccountActivity activity, AccountSession request, String nick, String password) {
        this.activity = activity;
        this.request = request;
        this.nick = nick;
        this.password = password;
    }

    @Override
    public void onStart() {
        activity.hideKeyboard();
        activity.dismissDialogs();
        activity.setProgressVisible(true, false);
    }

    @Override
    public void onResult(Integer result) {
        // Progress is hidden for every result, errors included.
        activity.setProgressVisible(false, false);
        // A null result counts as 0, which falls through to the generic error.
        int code = result == null ? 0 : result;
        switch (code) {
            case 1:
            case 4:
                // Nick, password and the logged-in flag are all stored before any fragment is
                // shown.
                activity.session.setNick(nick);
                activity.session.setPassword(password);
                activity.session.setLoggedIn(true);
                activity.account = request.profile;
                // 1 opens the profile, 4 opens the edit screen so it can be completed.
                activity.showFragment(code == 1 ? "ACCOUNT_FRAGMENT" : "EDIT_FRAGMENT");
                break;
            case 2:
                // Not validated yet: the validation screen sends the code for this nick.
                activity.session.preferences.edit()
                        .putString(activity.getString(R.string.key_register_nick), nick).apply();
                new SnackbarAndLists(activity, activity.rootLayout, activity.getString(R.string.account_response2), R.color.colorRed, 0);
                activity.showFragment("VALIDATE_FRAGMENT");
                break;
            // A banned account stays logged out; only the message is shown.
            case 3:
                new SnackbarAndLists(activity, activity.rootLayout, activity.getString(R.string.account_response3), R.color.colorRed, 0);
                break;
            case 5:
                new SnackbarAndLists(activity, activity.rootLayout, activity.getString(R.string.account_response5), R.color.colorRed, 0);
                break;
            // 0 and any unknown code show the same generic failure.
            default:
                new SnackbarAndLists(activity, activity.rootLayout, activity.getString(R.string.account_response0), R.color.colorRed, 0);
                break;
        }
    }
}
