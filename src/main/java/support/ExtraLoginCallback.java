package support;

import app.chat.actions.ActionRunnable;
import app.playback.ResultCallback;
import chat.amor.login.LoginActivity;

/**
 * Result listener of the extra-password log-in (account.php): nick and password as sent, and the
 * LoginActivity. The result code goes to ActionRunnable kind 24 on the UI
 * thread.
 */
public final class ExtraLoginCallback implements ResultCallback {
    /**
     * Must be a LoginActivity; both callbacks cast it.
     */
    public final Object activity;
    public final Object nick;
    public final Object password;
    public final int kind;

    public ExtraLoginCallback(Object activity, Object nick, Object password, int kind) {
        this.activity = activity;
        this.nick = nick;
        this.password = password;
        this.kind = kind;
    }

    /**
     * This touches a view directly, so it must be called on the UI thread.
     */
    @Override
    public void onStart() {
        ((LoginActivity) activity).setProgressVisible(true);
    }

    /**
     * The result is handed to the UI thread; this holder goes with it, so the runnable can read
     * nick and password.
     */
    @Override
    public void onResult(Integer result) {
        ((LoginActivity) activity).runOnUiThread(new ActionRunnable(this, 24, result));
    }
}
