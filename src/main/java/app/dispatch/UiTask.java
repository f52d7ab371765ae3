package app.dispatch;

import app.account.listeners.AccountActionCallback;

/**
 * Hands the result of the e-mail check (kind 8) for the given address to its callback on the UI
 * thread.
 */
public final class UiTask implements Runnable {
    public final AccountActionCallback callback;
    public final Integer result;
    public final String email;
    public final int kind;

    public UiTask(AccountActionCallback callback, Integer result, String email, int kind) {
        this.callback = callback;
        this.result = result;
        this.email = email;
        this.kind = kind;
    }

    /**
     * The result is handed on unchanged, null included. email and kind are kept on the task but
     * not read here.
     */
    @Override
    public void run() {
        callback.notifyResult(result);
    }
}
