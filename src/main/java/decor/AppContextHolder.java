package decor;

import android.app.Application;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Holds the application, for code that has no Context at hand. Chatsi.onCreate sets it.
 */
public final class AppContextHolder {

    /** The application; null before Chatsi.onCreate. */
    public static Application context;

    private AppContextHolder() {
    }

    /** Converts density-independent pixels to whole pixels. */
    public static int dpToPx(float dp) {
        // Before Chatsi.onCreate sets context, this uses the system's resources and display
        // metrics.
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which becomes 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()) + 0.5f);
    }
}
