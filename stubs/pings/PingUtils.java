// Stand-in for the ads SDK ping sender; sends nothing.
package pings;

import android.util.Pair;

public final class PingUtils {
    private PingUtils() {
    }

    public static void sendPing(Object pinger, Object pingConfig, String action, Pair... values) {
    }
}
