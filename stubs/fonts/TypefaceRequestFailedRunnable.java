// Stand-in for androidx.core's runnable that reports a failed font request to its callback (dead code): does nothing.
package fonts;

public class TypefaceRequestFailedRunnable implements Runnable {

    public TypefaceRequestFailedRunnable(Object callback, int reason, int kind) {
    }

    @Override
    public void run() {
    }
}
