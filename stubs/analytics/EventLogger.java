// Stand-in for the analytics SDK (event logger); nothing is logged or sent.
package analytics;

import android.os.Bundle;

public class EventLogger {
    public Object core;

    public void postEvent(String origin, String name, Bundle params, boolean a, boolean b, long time) {
    }
}
