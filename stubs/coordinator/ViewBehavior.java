// Stands in for Material's appbar.ViewOffsetBehavior base: a CoordinatorLayout.Behavior with the shrunk touch hook.
package coordinator;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewBehavior extends CoordinatorLayout.Behavior<View> {
    public ViewBehavior() {
        super();
    }

    public ViewBehavior(int unused) {
        super();
    }

    /** Touch hook without the parent; consumes nothing. */
    public boolean onTouchEvent(View child, MotionEvent ev) {
        return false;
    }
}
