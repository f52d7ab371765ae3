// Stands in for AppCompatDelegate's static night-mode calls; hands on to the real class.
package compat;

import androidx.appcompat.app.AppCompatDelegate;

public final class NightModeDelegate {
    private NightModeDelegate() {
    }

    public static void init() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /** 1 = MODE_NIGHT_NO, 2 = MODE_NIGHT_YES. */
    public static void setNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
