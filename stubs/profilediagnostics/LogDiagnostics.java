// Stand-in for profileinstaller's package-private ProfileInstaller.LOG_DIAGNOSTICS (dead code): INSTANCE.onResultReceived(code, data).
package profilediagnostics;

public class LogDiagnostics {
    public static final LogDiagnostics INSTANCE = new LogDiagnostics();

    public void onResultReceived(int code, Object data) {
    }
}
