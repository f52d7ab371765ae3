/*
 * Finishes an action bar container animation for its DecorActionBar owner. Kind 0 ends a hide: it
 * resets translations when content animations are on, hides the container, ends its transitioning
 * state and hands any action mode that finished in the meantime to its callback. Any other kind
 * clears currentAnimation and requests a layout. Both branches clear owner.currentAnimation.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public final class OverlayAnimator extends ViewPropertyAnimatorListenerAdapter {

    public final int kind;
    public final DecorActionBar owner;

    // called when the animation ends
    @Override
    public final void onAnimationEnd(View view) {
        switch (kind) {
            case 0: {
                if (owner.contentAnimations) {
                    View contentView = owner.contentView;
                    if (contentView != null) {
                        // Reset only when contentView exists; without one, the container keeps its
                        // translation while GONE.
                        contentView.setTranslationY(0.0F);
                        owner.containerView.setTranslationY(0.0F);
                    }
                }
                owner.containerView.setVisibility(View.GONE);
                owner.containerView.setTransitioning(false);
                owner.currentAnimation = null;
                // A mode that finished during the animation is delivered only now, then cleared so
                // onDestroyActionMode runs once.
                ActionMode.Callback callback = owner.pendingModeCallback;
                if (callback != null) {
                    callback.onDestroyActionMode(owner.pendingMode);
                    owner.pendingMode = null;
                    owner.pendingModeCallback = null;
                }
                ActionBarOverlayLayout overlayLayout = owner.overlayLayout;
                if (overlayLayout != null) {
                    // Requests new insets after the container is gone, and only if an overlay
                    // layout is present.
                    ViewCompat.requestApplyInsets(overlayLayout);
                    break;
                }
                break;
            }
            default: {
                owner.currentAnimation = null;
                owner.containerView.requestLayout();
                break;
            }
        }
    }

    public OverlayAnimator(DecorActionBar owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
