// Stand-in for core's ViewCompat (renamed member).
package viewcompat;

import android.view.View;

public final class ViewHelper {
    private ViewHelper() {
    }

    public static boolean getFitsSystemWindows(View view) {
        return view.getFitsSystemWindows();
    }
}
