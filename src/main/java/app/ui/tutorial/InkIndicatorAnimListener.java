/*
 * Updates InkPageIndicator flags around an animation, with the action chosen by type. For type 0,
 * the end of the animation resets the indicator and clears pageChanging. Any other type sets
 * selectedDotInPlace on end, and type 1 also clears that flag on start, so it is false only while
 * that animation runs.
 */
package app.ui.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import chat.amor.views.InkPageIndicator;

public final class InkIndicatorAnimListener extends AnimatorListenerAdapter {
    public final InkPageIndicator indicator;

    public final int type;

    public InkIndicatorAnimListener(InkPageIndicator indicator, int type) {
        this.type = type;
        this.indicator = indicator;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (type) {
            case 0:
                indicator.resetState();
                indicator.pageChanging = false;
                break;

            default:
                indicator.selectedDotInPlace = true;
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (type) {
            case 1:
                indicator.selectedDotInPlace = false;
                break;

            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}
