// Stand-in for the consent SDK's main-thread handler.
package consentform;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
