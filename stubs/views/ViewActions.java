// Stands in for Material behavior internals the shrinker cut to calls (touch start/update, child animation): no-ops.
package views;

import android.view.View;

public final class ViewActions {
    private ViewActions() {
    }

    public static void beginTouch(View child) {
    }

    public static void updateTouch(View child) {
    }

    public static void animateChild(View child) {
    }
}
