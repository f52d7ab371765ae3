// Stand-in for the consent SDK's info-update task: consent is not required, so it reports success (the
// update's outcome goes nowhere) and the login screen goes on as after consent (status 0), on the main thread.
package tasks;

import android.os.Handler;
import android.os.Looper;

import app.login.callbacks.LoginAdCallback;
import chat.amor.login.LoginActivity;
import consent.ConsentParams;
import work.TaskRunner;

public class ConsentTask implements Runnable {
    public final LoginActivity activity;

    public ConsentTask(TaskRunner runner, LoginActivity activity, ConsentParams params, LoginAdCallback success,
                       LoginAdCallback failure, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> activity.handleConsentStatus(0));
    }
}
