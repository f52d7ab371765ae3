// Stands in for androidx.startup.StartupException and greenrobot's EventBusException (one renamed class for both).
package androidx.fragment.app;

public final class s_2 extends RuntimeException {
    public s_2(Throwable cause) {
        super(cause);
    }

    public s_2(String message, Throwable cause) {
        super(message, cause);
    }

    public s_2(String message) {
        super(message);
    }
}
