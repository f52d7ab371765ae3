// Stand-in for androidx.core's shrunk font-callback error poster (dead code): does nothing.
package d0;

public class n_2 implements Runnable {

    public n_2(Object callback, int reason, int kind) {
    }

    @Override
    public void run() {
    }
}
