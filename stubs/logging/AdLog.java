// Stands in for GMS ads' logger (zzcat): logs nothing.
package logging;

public final class AdLog {
    private AdLog() {
    }

    public static void warn(String message, Throwable error) {
    }
}
