/*
 * Tracks a vertical drag on a CoordinatorLayout child. onInterceptTouchEvent takes over a move
 * during a drag once it passes the touch slop, and onTouchEvent follows one pointer, switches to
 * another when that one lifts and resets on up or cancel. Both methods share the pointer id, the
 * last y, the dragging flag and the velocity tracker.
 */
package app.behavior;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import views.ViewActions;

/**
 * A class for determining the behavior of a view that can be dragged vertically.
 */
public abstract class DragBehavior extends HeaderBehavior {
    /**
     * May be null, so each use checks first; up or cancel recycles it and sets it back to null.
     */
    public VelocityTracker velocityTracker;
    
    /** Read lazily from {@link ViewConfiguration}; -1 until then. */
    public int touchSlop = -1;
    /**
     * Followed pointer id, or INVALID_POINTER_ID when there is none; down, up and cancel clear it.
     */
    public int activePointerId = -1;
    
    /**
     * Last y of the followed pointer in whole pixels; slop checks measure from it.
     */
    public int lastMotionY;
    /** Flag determining whether the user is currently dragging. */
    public boolean dragging;
    
    /** 
     * Creates a new instance of this class.
     */
    public DragBehavior() {
        super();
    }
    
    public DragBehavior(int i) {
        super(0);
    }
    
    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        final int pointerIndex;
        
        int action = ev.getActionMasked();
        if (touchSlop < 0)
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        
        if (action == MotionEvent.ACTION_MOVE
              && dragging) {
            if (activePointerId == MotionEvent.INVALID_POINTER_ID)
                return false;
            
            pointerIndex = ev.findPointerIndex(activePointerId);
            if (pointerIndex == -1) {
                return false;
            }
            
            int y = (int) ev.getY(pointerIndex);
            int yDiff = Math.abs(y - lastMotionY);
            
            // The test is strictly greater: with slop 8 and lastMotionY 100, y 108 is not taken,
            // while y 109 is and becomes the new lastMotionY.
            if (yDiff > touchSlop) {
                lastMotionY = y;
                
                return true;
            }
        }
        
        // Any other non-down event feeds the tracker, if there is one, and is not intercepted.
        if (action != MotionEvent.ACTION_DOWN) {
            if (velocityTracker != null) {
                velocityTracker.addMovement(ev);
            }
            
            return false;
        }
        
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        
        final int x = (int) ev.getX(),
             y = (int) ev.getY();
        
        ViewActions.beginTouch(child);
        throw null;
    }
    
    @Override
    public final boolean onTouchEvent(View child, MotionEvent ev) {
        final int y,
                     pointerIndex,
                     action = ev.getActionMasked();
        
        switch (action) {
            case MotionEvent.ACTION_UP: {
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000);
                    
                    velocityTracker.getYVelocity(activePointerId);
                    
                    ViewActions.updateTouch(child);
                    throw null;
                }
                
                // Intentional pass-through.
            }
            // Up without a tracker falls through to here, and both end the drag and drop the
            // pointer and the tracker.
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
        
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // Continue with the other pointer
                int index = ev.getActionIndex() == 0 ? 1 : 0;
                activePointerId = ev.getPointerId(index);
                
                // Adding 0.5 before the cast rounds a non-negative y, so 12.6 becomes 13.
                lastMotionY = (int) (ev.getY(index) + 0.5f);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if ((pointerIndex = ev.findPointerIndex(activePointerId)) != -1) {
                    y = (int) ev.getY(pointerIndex);
                    
                    lastMotionY = y;
                    
                    ViewActions.updateTouch(child);
                    throw null;
                } else
                    return false;
            }
        }
        
        if (velocityTracker != null)
            velocityTracker.addMovement(ev);
        
        // After cancel this is always false, since the drag flag was just cleared.
        return dragging;
    }
}
