/*
 * Routes one animator's values to a target chosen by type, casting target to the class that type
 * expects, so a mismatched target throws ClassCastException. Type 0 moves the indicator's selected
 * dot and checks the new position against its retreat animator. Type 2 scales and fades every
 * label of a LabeledSlider. Type 3 scrolls a TabLayout horizontally. Any type other than 0 to 3,
 * including a negative one, only invalidates a TextInputLayout.
 */
package app.ui.tutorial;

import android.animation.ValueAnimator;

import com.google.android.material.animation.AnimationUtils;

import chat.amor.views.InkPageIndicator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import com.google.android.material.shape.MaterialShapeDrawable;

import slider.LabeledSlider;

import tooltip.LabelDrawable;

import androidx.core.view.ViewCompat;

public final class MultiTargetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final int type;

  public final Object target;

  public MultiTargetUpdateListener(int type, Object target) {
    this.type = type;
    this.target = target;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    switch (type) {
      case 0:
        InkPageIndicator indicator = (InkPageIndicator) target;
        indicator.selectedDotX = (float) animation.getAnimatedValue();
        indicator.retreatAnimator.checkThreshold(indicator.selectedDotX);

        ViewCompat.postInvalidateOnAnimation(indicator);
        break;

      case 1:
        float animatedValue = (float) animation.getAnimatedValue();
        MaterialShapeDrawable shape = null;
        if (shape != null)
          shape.setInterpolation(animatedValue);
        break;

      case 2:
        float fractionValue = (float) animation.getAnimatedValue();
        LabeledSlider sliderView = (LabeledSlider) target;
        for (LabelDrawable label : sliderView.labels) {
          label.revealPivotY = 1.2f;
          label.revealScaleX = fractionValue;
          label.revealScaleY = fractionValue;
          // lerp(0, 1, 0.19, 1, f) keeps alpha at 0 until the fraction reaches 0.19 and then rises
          // linearly to 1; e.g. 0.595 gives (0.595 - 0.19) / 0.81 = 0.5.
          label.revealAlpha = AnimationUtils.lerp(0, 1, 0.19f, 1, fractionValue);
          label.invalidateSelf();
        }
        ViewCompat.postInvalidateOnAnimation(sliderView);
        break;

      case 3:
        ((TabLayout) target).scrollTo((int) animation.getAnimatedValue(), 0);
        break;

      default:
        ((TextInputLayout) target).invalidate();
        break;
    }
  }
}
