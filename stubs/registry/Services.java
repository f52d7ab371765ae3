// Stands in for the GMS ads internal service registry (zzt): only the error reporter is read.
package registry;

public class Services {

    /** Reports SDK errors; reports nothing here. */
    public static class ErrorReporter {
        public void report(String where, Throwable error) {
        }
    }

    public static final Services instance = new Services();

    public final ErrorReporter errorReporter = new ErrorReporter();
}
