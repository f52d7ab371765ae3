package effects;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * View decoration helpers.
 */
public final class ViewEffects {

    private ViewEffects() {
    }

    /** Lifts the view by 4 dp so it casts a shadow (the toast card). */
    public static void applyElevation(View view) {
        // Elevation is given in pixels, so at density 3 it is 12 px. ViewCompat skips it on
        // platforms without elevation.
        ViewCompat.setElevation(view, 4f * view.getResources().getDisplayMetrics().density);
    }
}
