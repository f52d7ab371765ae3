// Stand-in for the analytics SDK (log writer); nothing is logged or sent.
package analytics;

public class LogWriter {
    public void logMessage(String message) {
    }

    public void logWithArg(Object arg, String message) {
    }

    public void logWithTwoArgs(Object first, Object second, String message) {
    }

    public void logWithThreeArgs(String message, Object first, Object second, Object third) {
    }
}
