// Stand-in for androidx.core's shrunk font-callback success poster (dead code): does nothing.
package app.ui;

import android.graphics.Typeface;

public class PendingCall implements Runnable {

    public PendingCall(Object callback, int kind, Typeface typeface) {
    }

    @Override
    public void run() {
    }
}
