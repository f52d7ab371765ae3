package systembar;

import android.graphics.Color;
import android.os.Build;
import android.view.Window;

/**
 * Colours the system bars on API 21 to 24, where the theme does not draw them itself.
 */
public final class SystemBarStyler {

    private SystemBarStyler() {
    }

    public static void apply(Window window) {
        // Below API 21 the bar colour methods do not exist, so nothing is set there.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(Color.BLACK);
            window.setNavigationBarColor(Color.BLACK);
        }
    }
}
