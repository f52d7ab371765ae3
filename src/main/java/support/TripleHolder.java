package support;

import app.chat.actions.ActionRunnable;
import app.playback.ResultCallback;
import chat.amor.login.LoginActivity;

/**
 * Result listener of the extra-password log-in (account.php): first is the nick, second the
 * password, third the LoginActivity. The result code goes to ActionRunnable kind 24 on the UI
 * thread.
 */
public final class TripleHolder implements ResultCallback {
    public final Object third;
    public final Object first;
    public final Object second;
    public final int kind;

    public TripleHolder(Object third, Object first, Object second, int kind) {
        this.third = third;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        ((LoginActivity) third).setProgressVisible(true);
    }

    @Override
    public void onResult(Integer result) {
        ((LoginActivity) third).runOnUiThread(new ActionRunnable(this, 24, result));
    }
}
