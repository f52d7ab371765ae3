/*
 * Places and clears the segment edges around an InkExpandAnimator. On start it zeroes every
 * joining fraction and sets the reveal fraction of each listed dot that fits the array to 0.00001.
 * It then sets retreatStartX to startX and retreatEndX to startY. On end both edges go back to -1.
 */
package app.ui.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import chat.amor.views.InkPageIndicator;

import java.util.Arrays;

import androidx.core.view.ViewCompat;

public final class InkSegmentResetListener extends AnimatorListenerAdapter {
    public final InkExpandAnimator owner;

    public final int[] indices;

    public final float startX, startY;

    public InkSegmentResetListener(InkExpandAnimator owner, int[] indices, float startX, float startY) {
        this.owner = owner;
        this.indices = indices;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        InkPageIndicator indicator = owner.indicator;
        Arrays.fill(indicator.joiningFractions, 0);
        ViewCompat.postInvalidateOnAnimation(indicator);
        for (int index : indices) {
            indicator = owner.indicator;

            // Only the upper bound is checked, so the indices given must not be negative.
            if (index < indicator.dotRevealFractions.length)
                indicator.dotRevealFractions[index] = 0.00001f;
            ViewCompat.postInvalidateOnAnimation(indicator);
        }
        indicator = owner.indicator;

        indicator.retreatStartX = startX;
        // InkExpandAnimator passes its collapse start as startY, so that value lands on the end
        // edge.
        indicator.retreatEndX = startY;
        ViewCompat.postInvalidateOnAnimation(indicator);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // -1 is the value both edges keep until the next animation starts.
        owner.indicator.retreatStartX = -1;
        owner.indicator.retreatEndX = -1;
        ViewCompat.postInvalidateOnAnimation(owner.indicator);
    }
}
