/*
 * Wraps an action mode callback so the host delegate can follow the mode's lifetime. Item clicks
 * and mode creation pass straight through, and preparing the mode first requests fresh insets on
 * host.subDecor. Destroying the mode runs the wrapped callback, then tears down the host UI: it
 * cancels any running fade and starts a fade to alpha 0 whose StateAnimator hides the view when it
 * ends. It then notifies host.callback, clears host.actionMode and refreshes host state. The host
 * fields are shared with StateAnimator, which clears fadeAnimation at the end of each fade.
 */
package app.ui;

import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * Forwards onActionItemClicked, onCreateActionMode and onPrepareActionMode to the wrapped callback.
 * onDestroyActionMode also fades out the mode view and resets host state.
 */
public final class ActionModeCallbackWrapper implements ActionMode.Callback {
    public final CompatDelegate host;
    public final ActionMode.Callback delegate;

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return delegate.onActionItemClicked(actionMode, menuItem);
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, android.view.Menu menu) {
        return delegate.onCreateActionMode(actionMode, menu);
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        delegate.onDestroyActionMode(actionMode);
        if (host.actionModePopup != null) {
            // Removes a still-posted showActionModePopup runnable from the decor view so it cannot
            // run after the mode has ended.
            host.window.getDecorView().removeCallbacks(host.showActionModePopup);
        }
        if (host.actionModeView != null) {
            // Only one fade is kept in host.fadeAnimation; the old one gets cancel() before it is
            // replaced.
            ViewPropertyAnimatorCompat running = host.fadeAnimation;
            if (running != null) {
                running.cancel();
            }
            ViewPropertyAnimatorCompat fadeAnimation = ViewCompat.animate(host.actionModeView);
            fadeAnimation.alpha(0.0F);
            host.fadeAnimation = fadeAnimation;
            // Kind 2 selects StateAnimator's fade-out branch, which finishes the teardown only
            // once alpha reaches 0.
            fadeAnimation.setListener(new StateAnimator(2, this));
        }
        CompatCallback callback = host.callback;
        if (callback != null) {
            callback.onActionModeFinished();
        }
        // Cleared before insets are requested and refreshActionModeState runs, so both see no
        // active mode.
        host.actionMode = null;
        ViewCompat.requestApplyInsets(host.subDecor);
        host.refreshActionModeState();
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, android.view.Menu menu) {
        ViewCompat.requestApplyInsets(host.subDecor);
        return delegate.onPrepareActionMode(actionMode, menu);
    }

    public ActionModeCallbackWrapper(CompatDelegate host, ActionMode.Callback delegate) {
        this.host = host;
        this.delegate = delegate;
    }
}
