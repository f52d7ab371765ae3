package app.behavior;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import transition.ViewTransition;
import views.ViewActions;

/**
 * An {@link ValueAnimator.AnimatorUpdateListener} that, depending on its mode, handles
 * the offset animation of a header behavior (mode 0) or updates a {@link ViewTransition}.
 */
public final class OffsetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    
    /** (value-)Animator Target handle */
    public final Object target;
    
    /** Mode index. */
    public final int mode;
    
    /** First view; the coordinator layout in mode 0. */
    public final View view;
    
    /** Second view; the child in mode 0. */
    public final View secondView;
    
    /** 
     * Creates a new instance of this class and initializes its final instance variables.
     */
    public OffsetAnimatorListener(int mode, View view, View second, Object target) {
        // Arguments are mode, first view, second view, then target. The type target must have
        // depends on mode.
        this.mode = mode;
        this.target = target;
        this.view = view;
        this.secondView = second;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        switch (mode) {
            case 0: {
                // In mode 0, target must be a HeaderBehavior and view a
                // CoordinatorLayout, or these casts throw ClassCastException.
                HeaderBehavior behavior = (HeaderBehavior) target;
                CoordinatorLayout parent = (CoordinatorLayout) view;
                ViewActions.animateChild(secondView);
                // The animator must produce Integer values, or this unboxing cast fails.
                final int newValue = (Integer) animator.getAnimatedValue();
                
                ViewOffsetHelper helper = behavior.viewHelper;
                // Before any layout pass there is no helper, so the current offset counts as 0.
                int current = (helper != null ? helper.targetOffsetTop : 0) + 0;
                if (current >= Integer.MIN_VALUE && current <= Integer.MAX_VALUE
                        && current != MathUtils.clamp(newValue, Integer.MIN_VALUE, Integer.MAX_VALUE)) {
                    throw null;
                }
                ViewCompat.removeAccessibilityAction(parent, AccessibilityActionCompat.ACTION_SCROLL_FORWARD.getId());
                ViewCompat.removeAccessibilityAction(parent, AccessibilityActionCompat.ACTION_SCROLL_BACKWARD.getId());
                throw null;
            }
            // Every mode other than 0 lands here, so target must be a ViewTransition.
            default:
                final ViewTransition layer = (ViewTransition) target;
                // The interpolated progress, normally 0 to 1, is passed to the transition
                // unchanged.
                float fraction = animator.getAnimatedFraction();
                int state = ViewTransition.sharedState;
                        View fragment = (View) view,
                     newFragment = (View) secondView;
                
                layer.update(fragment, newFragment, fraction);
            
                break;
        }
    }
}
