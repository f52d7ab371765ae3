// Stand-in for fragment's FragmentTransitionImpl bounds helper (obfuscated e1_2).
package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;

public final class e1_2 {
    private e1_2() {
    }

    public static void g(View view, Rect bounds) {
        if (view.isAttachedToWindow()) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            bounds.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        }
    }
}
