// Stand-in for appcompat's AppCompatCallback (dead code).
package app.ui;

public interface CompatCallback {
    void onActionModeFinished();
}
