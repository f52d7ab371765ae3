// Stands in for androidx.tracing.Trace's isEnabled check; hands on to the real class.
package app.util;

import androidx.tracing.Trace;

public final class TraceUtil {
    private TraceUtil() {
    }

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }
}
