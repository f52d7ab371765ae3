// Stand-in for fragment's FragmentTransitionImpl.getBoundsOnScreen as a static helper.
package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;

public final class ViewBounds {
    private ViewBounds() {
    }

    public static void getBoundsOnScreen(View view, Rect bounds) {
        if (view.isAttachedToWindow()) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            bounds.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        }
    }
}
