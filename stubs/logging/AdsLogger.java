// Stand-in for the ads SDK logger; writes to logcat.
package logging;

import android.util.Log;

public final class AdsLogger {
    private AdsLogger() {
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
