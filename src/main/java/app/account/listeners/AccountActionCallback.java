/*
 * Carries an account request's result back to the AccountActivity UI. The action type fixed in the
 * constructor decides which step number each posted UiStepRunnable gets. resetAccountUi prepares
 * the screen before the work starts, and notifyResult hands the result to the UI thread.
 * DeleteAccountListener builds it with type 0, ConfirmFieldListener with type 1 and
 * PasswordChangeListener with type 3.
 */
package app.account.listeners;

import chat.amor.account.AccountActivity;

public final class AccountActionCallback {

    public final int actionType;
    public final AccountActivity activity;

    public AccountActionCallback(AccountActivity activity, int type) {
        this.actionType = type;
        this.activity = activity;
    }

    // Método para operaciones UI
    public void resetAccountUi() {
        // Every action type, unknown values included, hides the keyboard, closes open dialogs and
        // shows the progress indicator, so the branches give the same result.
        switch (actionType) {
            case 0:
                activity.hideKeyboard();
                activity.dismissDialogs();
                activity.setProgressVisible(true, false);
                break;
            case 1:
            case 2:
            default:
                activity.hideKeyboard();
                activity.dismissDialogs();
                activity.setProgressVisible(true, false);
                break;
        }
    }

    public void notifyResult(Integer result) {
        // Type 0 posts step 11, type 1 posts step 16, and any other type, such as 3, posts step
        // 23; the result goes unchanged into the runnable, null included.
        switch (actionType) {
            case 0:
                activity.runOnUiThread(new androidx.appcompat.widget.UiStepRunnable(this,11,result));
                break;
            case 1:
                activity.runOnUiThread(new androidx.appcompat.widget.UiStepRunnable(this,16,result));
                break;
            default:
                activity.runOnUiThread(new androidx.appcompat.widget.UiStepRunnable(this,23,result));
                break;
        }
    }


}
