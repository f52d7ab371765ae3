/*
 * Lays out a CoordinatorLayout child, then shifts it by a top offset through a ViewOffsetHelper
 * that is created on the first layout and reused after.
 */
package app.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import coordinator.ViewBehavior;

/**
 * Behavior that lays out its child and applies offsets to it.
 */
public abstract class HeaderBehavior extends ViewBehavior {
    public int pendingOffset = 0;
    public ViewOffsetHelper viewHelper;
    
    public HeaderBehavior() {
        super();
    }
    
    public HeaderBehavior(int i) {
        super(0);
    }
    
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        layoutChildView(parent, child, layoutDirection);
        
        if (viewHelper == null)
            viewHelper = new ViewOffsetHelper(child);
        
        // Records where layout just placed the view before applying offsets, so the target offset
        // is measured from that position.
        viewHelper.layoutTop = viewHelper.view.getTop();
        viewHelper.layoutLeft = viewHelper.view.getLeft();
        viewHelper.applyOffsets();
        
        // Zero means nothing is pending, so a pending offset applies once and then clears; an
        // offset of 0 itself cannot be requested this way.
        if (pendingOffset != 0) {
            if (viewHelper.targetOffsetTop != pendingOffset) {
                viewHelper.targetOffsetTop = pendingOffset;
                viewHelper.applyOffsets();
            }
            
            pendingOffset = 0;
        }
        
        return true;
    }
    
    /** Lays the child out through the coordinator layout. */
    public void layoutChildView(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }
}
