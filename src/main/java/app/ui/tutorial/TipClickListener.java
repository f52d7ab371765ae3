package app.ui.tutorial;

import android.view.View;

/**
 * Click on a guide bubble button: runs its action.
 */
public final class TipClickListener implements View.OnClickListener {
    public final TipDismissCallback callback;
    public final int kind;

    public TipClickListener(TipDismissCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Every kind does the same thing: onDismiss, which by default falls through to onAction.
        callback.onDismiss();
    }
}
