/*
 * Has the same shape as AccountActionCallback but its own step numbers. resetAccountUi clears the
 * keyboard and dialogs and shows progress, and notifyResult hands an error code to a
 * UiStepRunnable run on the UI thread. ConfirmFieldListener builds it with type 0 for its request
 * 17.
 */
package app.account.listeners;

import chat.amor.account.AccountActivity;

public final class AccountActionCallbackAlt {
    public final int actionType;
    public final AccountActivity activity;

    public AccountActionCallbackAlt(AccountActivity activity, int actionType) {
        this.activity = activity;
        this.actionType = actionType;
    }

    public void resetAccountUi() {
        // All three branches do identical work, so the action type has no effect on this method.
        switch (actionType) {
            case 0:
                activity.hideKeyboard();
                activity.dismissDialogs();
                activity.setProgressVisible(true, false);
                break;
            case 1:
                activity.hideKeyboard();
                activity.dismissDialogs();
                activity.setProgressVisible(true, false);
                break;
            default:
                activity.hideKeyboard();
                activity.dismissDialogs();
                activity.setProgressVisible(true, false);
                break;
        }
    }

    public void notifyResult(Integer errorCode) {
        switch (actionType) {
            // Only type 0 first hides the progress indicator, with setProgressVisible(false,
            // false) on whatever thread calls notifyResult, before posting step 15; type 1 posts
            // step 18 and any other type posts step 21.
            case 0:
                activity.setProgressVisible(false, false);
                activity.runOnUiThread(new androidx.appcompat.widget.UiStepRunnable(this,15,errorCode));
                break;
            case 1:
                activity.runOnUiThread(new androidx.appcompat.widget.UiStepRunnable(this,18,errorCode));
                break;
            default:
                activity.runOnUiThread(new androidx.appcompat.widget.UiStepRunnable(this,21,errorCode));
                break;
        }
    }

}
