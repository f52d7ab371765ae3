/*
 * Listens to action-mode view fades on a shared CompatDelegate, with kind choosing both the
 * target's type and the branch. Kinds 0 and 1 are fade-ins: at start they make actionModeView
 * visible, with kind 0 reaching the delegate through a DelegateRunnable. At end they pin alpha to
 * 1, detach this listener and clear fadeAnimation. Any other kind is the fade-out started by
 * ActionModeCallbackWrapper, and its end tears the mode view down. Clearing fadeAnimation means a
 * later fade finds nothing to cancel.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public final class StateAnimator extends ViewPropertyAnimatorListenerAdapter {

    public final int kind;
    public final Object target;

    // called when the animation starts
    @Override
    public final void onAnimationStart(View view) {
        switch (kind) {
            case 0: {
                ((DelegateRunnable) target).delegate.actionModeView.setVisibility(0);
                break;
            }
            case 1: {
                CompatDelegate host = (CompatDelegate) target;
                host.actionModeView.setVisibility(View.VISIBLE);
                // Kind 1 also asks the parent for new insets, but only when the parent is a View.
                if (host.actionModeView.getParent() instanceof View) {
                    ViewCompat.requestApplyInsets((View) host.actionModeView.getParent());
                    break;
                }
                break;
            }
            default:
                break;
        }
    }

    // called when the animation ends
    @Override
    public final void onAnimationEnd(View view) {
        switch (kind) {
            case 0: {
                DelegateRunnable popupRunnable = (DelegateRunnable) target;
                popupRunnable.delegate.actionModeView.setAlpha(1.0F);
                popupRunnable.delegate.fadeAnimation.setListener(null);
                popupRunnable.delegate.fadeAnimation = null;
                break;
            }
            case 1: {
                CompatDelegate host = (CompatDelegate) target;
                host.actionModeView.setAlpha(1.0F);
                host.fadeAnimation.setListener(null);
                host.fadeAnimation = null;
                break;
            }
            default: {
                ActionModeCallbackWrapper wrapper = (ActionModeCallbackWrapper) target;
                // Fade-out end: the view is hidden before the popup or parent is dealt with.
                wrapper.host.actionModeView.setVisibility(View.GONE);
                CompatDelegate host = wrapper.host;
                // With a popup, the popup is dismissed; without one, the parent gets fresh insets
                // instead; never both.
                PopupWindow popupWindow = host.actionModePopup;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (host.actionModeView.getParent() instanceof View) {
                    ViewCompat.requestApplyInsets((View) host.actionModeView.getParent());
                }
                host.actionModeView.killMode();
                // fadeAnimation is still set here, because onDestroyActionMode assigns it before
                // attaching this listener.
                host.fadeAnimation.setListener(null);
                host.fadeAnimation = null;
                ViewCompat.requestApplyInsets(host.subDecor);
                break;
            }
        }
    }

    public StateAnimator(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
