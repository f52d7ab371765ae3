package app.ui.tutorial;

import android.animation.ValueAnimator;

import animation.AnimationMath;

import chat.amor.views.InkPageIndicator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import shape.BackgroundShapeDrawable;

import slider.LabeledSlider;

import tooltip.LabelDrawable;

import view.ViewCompatHelper;

public final class MultiTargetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final int type;

  public final Object target;

  public MultiTargetUpdateListener(int type, Object target) {
    this.type = type;
    this.target = target;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // type picks the target's class. A mismatched target throws ClassCastException on the first
    // frame.
    switch (type) {
      case 0:
        InkPageIndicator indicator = (InkPageIndicator) target;
        indicator.selectedDotX = (float) animation.getAnimatedValue();
        // The new position is fed to the retreat animator, which starts itself once the dot
        // crosses its threshold.
        indicator.retreatAnimator.checkThreshold(indicator.selectedDotX);

        ViewCompatHelper.postInvalidateOnAnimation(indicator);
        break;

      case 1:
        float animatedValue = (float) animation.getAnimatedValue();
        BackgroundShapeDrawable shape = ((BottomSheetBehavior) target).i;
        // The shape may be absent, so the frame is skipped.
        if (shape != null)
          shape.setInterpolation(animatedValue);
        break;

      case 2:
        float fractionValue = (float) animation.getAnimatedValue();
        LabeledSlider sliderView = (LabeledSlider) target;
        // Every label scales with the fraction from a pivot fixed at 1.2. Alpha is derived from
        // the same fraction.
        for (LabelDrawable label : sliderView.labels) {
          label.revealPivotY = 1.2f;
          label.revealScaleX = fractionValue;
          label.revealScaleY = fractionValue;
          label.revealAlpha = AnimationMath.lerp(0, 1, 0.19f, 1, fractionValue);
          label.invalidateSelf();
        }
        ViewCompatHelper.postInvalidateOnAnimation(sliderView);
        break;

      case 3:
        ((TabLayout) target).scrollTo((int) animation.getAnimatedValue(), 0);
        break;

      default:
        ((TextInputLayout) target).K0.k((Float) animation.getAnimatedValue());
        break;
    }
  }
}
