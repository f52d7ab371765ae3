/*
 * Feeds each frame of an InkExpandAnimator into the indicator: type 0 writes the value to
 * retreatStartX and any other type writes it to retreatEndX. After each write it schedules a
 * redraw and offers the new edge to every dot animator, so each dot starts as the edge passes its
 * threshold.
 */
package app.ui.tutorial;

import android.animation.ValueAnimator;

import androidx.core.view.ViewCompat;

public final class InkOffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final InkExpandAnimator owner;

    public final int type;

    public InkOffsetUpdateListener(InkExpandAnimator owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (type) {
            case 0:
                owner.indicator.retreatStartX = (float) animation.getAnimatedValue();
                ViewCompat.postInvalidateOnAnimation(owner.indicator);
                // dotAnimators is read from the indicator on every frame; the InkExpandAnimator
                // constructor fills all of its slots, so none is null here.
                for (InkDotAnimator inkDotAnimator : owner.indicator.dotAnimators) {
                    inkDotAnimator.checkThreshold(owner.indicator.retreatStartX);
                }

                break;

            default:
                owner.indicator.retreatEndX = (float) animation.getAnimatedValue();
                ViewCompat.postInvalidateOnAnimation(owner.indicator);
                for (InkDotAnimator inkDotAnimator : owner.indicator.dotAnimators) {
                    inkDotAnimator.checkThreshold(owner.indicator.retreatEndX);
                }

                break;
        }
    }
}
