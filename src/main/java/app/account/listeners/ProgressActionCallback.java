/*
 * Sends an account task's progress back to the AccountActivity UI. For most types, resetAccountUi
 * hides the keyboard, closes dialogs and shows progress; type 1 instead posts UiActionRunnable 16
 * to the UI thread. updateProgress passes the progress value to a UiStepRunnable with step 14 for
 * type 0 and step 17 for any other type.
 */
package app.account.listeners;

import chat.amor.account.AccountActivity;

public final class ProgressActionCallback{

    public final int actionType;
    public final AccountActivity activity;

    public ProgressActionCallback(AccountActivity activity, int type) {
        this.actionType = type;
        this.activity = activity;
    }

    // Método para operaciones UI
    public void resetAccountUi() {
        switch (actionType) {
            case 0:
                activity.hideKeyboard();
                activity.dismissDialogs();
                activity.setProgressVisible(true, false);
                break;
            case 1:
                // Type 1 does no UI work directly here; all of it happens through the posted
                // runnable on the UI thread.
                activity.runOnUiThread(new androidx.activity.UiActionRunnable(16,this));
                break;
            default:
                activity.hideKeyboard();
                activity.dismissDialogs();
                activity.setProgressVisible(true, false);
                break;
        }
    }

    public void updateProgress(Integer progress) {
        switch (actionType) {
            case 0:
                activity.runOnUiThread(new androidx.appcompat.widget.UiStepRunnable(this,14,progress));
                break;
            default:
                activity.runOnUiThread(new androidx.appcompat.widget.UiStepRunnable(this,17,progress));
                break;
        }
    }

}
