// Stand-in for the ads SDK signal generator; no WebView is set up.
package signals;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SignalGenerator {
    public Object pinger;
    public Object pingConfig;
    public final AtomicInteger retryCount = new AtomicInteger();
    public final AtomicBoolean initialized = new AtomicBoolean();

    public void initializeWebView() {
    }
}
