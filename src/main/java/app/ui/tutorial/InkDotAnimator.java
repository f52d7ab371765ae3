/*
 * Animates one dot of an InkPageIndicator from nearly 0 to 1, using the indicator's duration and
 * interpolator. It does not start by itself: ThresholdAnimator.checkThreshold starts it once the
 * moving segment edge crosses the value in its DirectionalThreshold. Update and end events go to
 * typed listeners that are given the indicator.
 */
package app.ui.tutorial;

import animators.TypedUpdateListener;

import chat.amor.views.InkPageIndicator;

import transition.TypedAnimatorListener;

public final class InkDotAnimator extends ThresholdAnimator {
  public final InkPageIndicator indicator;

  public final int index;

  public InkDotAnimator(InkPageIndicator indicator, int index, DirectionalThreshold threshold) {
    super(threshold);

    this.indicator = indicator;
    setFloatValues(0.00001f, 1);
    this.index = index;
    this.setDuration(indicator.animDuration);
    this.setInterpolator(indicator.interpolator);
    this.addUpdateListener(new TypedUpdateListener(this, 1, indicator));
    this.addListener(new TypedAnimatorListener(this, 1, indicator));
  }
}
