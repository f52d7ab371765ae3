// Stand-in for appcompat's action-mode popup Runnable (dead code).
package app.ui;

public class DelegateRunnable implements Runnable {
    public CompatDelegate delegate;

    @Override
    public void run() {
    }
}
