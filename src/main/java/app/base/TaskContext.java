package app.base;

import chat.amor.R;
import chat.amor.account.AccountActivity;

import util.SnackbarAndLists;

/**
 * Registration request context. As the target of an ApiTask it carries the nick (payload) and the
 * password (extra), or the context and the settings for a photo upload, and its listener gets the
 * result. Built with an activity (kind 11) it is itself the listener of a data_reg request.
 */
public final class TaskContext {
    // Error texts for the registration codes 2 to 8.
    private static final int[] REGISTER_RESPONSES = {R.string.register_response2, R.string.register_response3,
            R.string.register_response4, R.string.register_response5, R.string.register_response6,
            R.string.register_response7, R.string.register_response8};

    public final AccountActivity activity;
    public final int kind;
    public final Object payload;
    public final Object extra;
    public Object listener;

    /**
     * This form has no activity, so onStart and onResult cannot run on it; it only carries payload
     * and extra.
     */
    public TaskContext(Object payload, Object extra) {
        this(null, payload, extra, 0);
    }

    public TaskContext(AccountActivity activity, Object payload, Object extra, int kind) {
        this.activity = activity;
        this.payload = payload;
        this.extra = extra;
        this.kind = kind;
    }

    public void onStart() {
        activity.hideKeyboard();
        activity.dismissDialogs();
        // onResult hides this progress again with (false, false).
        activity.setProgressVisible(true, false);
    }

    /**
     * Code 1: the account is created and waits for the e-mailed code, so the nick is kept for the
     * validation screen; step two of registration (the code was sent) opens next and leads there. Codes 2 to 8 have their own message, anything else the
     * generic error.
     */
    public void onResult(Integer result) {
        activity.setProgressVisible(false, false);
        // result is unboxed here, so it must not be null.
        if (result == 1) {
            // The nick is saved with apply, which writes in the background, before the next screen
            // opens.
            activity.session.preferences.edit()
                    .putString(activity.getString(R.string.key_register_nick), (String) payload).apply();
            activity.showFragment("REGISTER_TWO_FRAGMENT");
        } else if (result >= 2 && result <= 8) {
            // Codes 2 to 8 map to indices 0 to 6, e.g. code 5 shows register_response5.
            new SnackbarAndLists(activity.activity, activity.rootLayout, activity.getString(REGISTER_RESPONSES[result - 2]),
                    R.color.colorRed, 0);
        } else {
            // Any code outside 1 to 8, including 0 and negatives, shows the generic error.
            new SnackbarAndLists(activity.activity, activity.rootLayout, activity.getString(R.string.response_error),
                    R.color.colorRed, -1);
        }
    }
}
