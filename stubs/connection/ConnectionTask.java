// Stands in for a GMS ads config task: carries the fields the ads lambda reads; never built by the app.
package connection;

import android.content.Context;

public class ConnectionTask {

    /** The ad unit configuration. */
    public static class Config {
        public String id;
    }

    /** The ads event logger. */
    public static class EventLogger {
        public void log(int code, long elapsed, Throwable error) {
        }
    }

    public final Config config = new Config();
    public Context context;
    public Object params;
    public final EventLogger eventLogger = new EventLogger();
}
