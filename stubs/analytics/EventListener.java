// Stand-in for the analytics SDK (event listener); nothing is logged or sent.
package analytics;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String name, Bundle params);
}
