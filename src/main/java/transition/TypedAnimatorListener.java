/*
 * When an animation ends, resets the page indicator's reveal fraction of the animator's dot to 0
 * and asks for a redraw on the next animation frame.
 */
package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.ui.tutorial.InkDotAnimator;
import chat.amor.views.InkPageIndicator;

/**
 * End of a dot's reveal (kind 1): the dot is back at full size.
 */
public final class TypedAnimatorListener extends AnimatorListenerAdapter {
    public final InkDotAnimator animator;
    public final int kind;
    public final InkPageIndicator indicator;

    public TypedAnimatorListener(InkDotAnimator animator, int kind, InkPageIndicator indicator) {
        this.animator = animator;
        this.kind = kind;
        this.indicator = indicator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // An index past the fractions array skips the reset, but the redraw is still requested.
        if (animator.index < indicator.dotRevealFractions.length) {
            indicator.dotRevealFractions[animator.index] = 0f;
        }
        indicator.postInvalidateOnAnimation();
    }
}
