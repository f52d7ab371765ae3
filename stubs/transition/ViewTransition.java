// Stands in for an unidentified Material transition helper driven by OffsetAnimatorListener: does nothing.
package transition;

import android.view.View;

public class ViewTransition {
    /** State shared by all transitions. */
    public static int sharedState;

    /** Moves the transition between two views to the given progress. */
    public void update(View from, View to, float fraction) {
    }
}
