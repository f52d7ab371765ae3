package app.behavior;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Utility and helper class that is used by {@link HeaderBehavior} instances.
 */
public final class ViewOffsetHelper {
    public int layoutLeft,
                layoutTop;
    /**
     * The {@link android.view.View} instance to be offset.
     */
    public final View view;
    
    /**
     * The targeted top offset.
     */
    public int targetOffsetTop;
    
    public ViewOffsetHelper(View view) {
        this.view = view;
    }
    
    /** 
     * Offsets the view so that its top is moved by the target offset from its layout
     * position and its left is back at its layout position.
     */
    public final void applyOffsets() {
        final View view = this.view;
        
        // Deltas are taken from the current position, so repeated calls are idempotent. For
        // example, layoutTop 100, top 130 and target 50 move the view 20, to top 150.
        final int topDelta = targetOffsetTop - (view.getTop() - layoutTop),
                     leftDelta = 0 - (view.getLeft() - layoutLeft);
        
        ViewCompat.offsetTopAndBottom(view, topDelta);
        ViewCompat.offsetLeftAndRight(view, leftDelta);
    }
}
