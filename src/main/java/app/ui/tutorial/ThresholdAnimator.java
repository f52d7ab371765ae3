package app.ui.tutorial;

import android.animation.ValueAnimator;

public abstract class ThresholdAnimator extends ValueAnimator {
  public final Threshold threshold;

  public boolean started;

  public ThresholdAnimator(DirectionalThreshold threshold) {
    this.threshold = threshold;
    started = false;
  }

  /**
   * One-shot: once started, later values are ignored, and nothing resets the flag.
   * Equality with the threshold does not trigger.
   */
  public final void checkThreshold(float currentValue) {
    boolean thresholdReached = false;

    if (!started) {
      // The constructor accepts only DirectionalThreshold, so this cast holds.
      DirectionalThreshold rule = (DirectionalThreshold) threshold;
      // Direction 0 starts once the value drops below the threshold, any other once it rises above it
      switch (rule.direction) {
        case 0:
          thresholdReached = currentValue < rule.threshold;
          break;

        default:
          thresholdReached = currentValue > rule.threshold;
          break;
      }

      if (thresholdReached) {
        start();
        started = true;
      }
    }
  }
}
