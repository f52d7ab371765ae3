/*
 * Copies each animation frame's value into the indicator's reveal fraction for the dot at the
 * animator's index, then asks for a redraw on the next animation frame.
 */
package animators;

import android.animation.ValueAnimator;

import app.ui.tutorial.InkDotAnimator;
import chat.amor.views.InkPageIndicator;

/**
 * Frame of a dot's reveal (kind 1): the dot's size follows the animation.
 */
public final class TypedUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final InkDotAnimator animator;
    public final int kind;
    public final InkPageIndicator indicator;

    public TypedUpdateListener(InkDotAnimator animator, int kind, InkPageIndicator indicator) {
        this.animator = animator;
        this.kind = kind;
        this.indicator = indicator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The bounds check skips the write for an index outside the array, but the redraw still
        // happens.
        if (animator.index < indicator.dotRevealFractions.length) {
            indicator.dotRevealFractions[animator.index] = (float) animation.getAnimatedValue();
        }
        indicator.postInvalidateOnAnimation();
    }
}
