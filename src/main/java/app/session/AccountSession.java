package app.session;

import app.model.UserProfile;
import app.playback.ApiTask;

/**
 * Log-in request to account.php. With loadProfile the reply's profile is kept in profile; the
 * reply code goes to callback, an app.playback.ResultCallback.
 */
public final class AccountSession {
    public final boolean loadProfile;
    public UserProfile profile;
    public Object callback;

    public AccountSession(int mode) {
        // Any mode other than 1 still sends the log-in, but does not keep the profile.
        this.loadProfile = mode == 1;
    }

    public final void send(String nick, String password) {
        new ApiTask(this).execute(new String[]{nick, password});
    }

    /**
     * Checks a saved session: the key is the stored password.
     */
    public final void check(String key, String nick) {
        // The arguments are swapped here: send takes the nick first, then the stored key as the
        // password.
        send(nick, key);
    }
}
