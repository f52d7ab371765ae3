// Stand-in for the analytics SDK (log levels); nothing is logged or sent.
package analytics;

public class Logger {
    public final LogWriter debugLog = new LogWriter();
    public final LogWriter serviceErrorLog = new LogWriter();
    public final LogWriter unmonitoredErrorLog = new LogWriter();
    public final LogWriter errorLog = new LogWriter();
    public final LogWriter infoLog = new LogWriter();
    public final LogWriter verboseLog = new LogWriter();
    public final LogWriter serviceWarningLog = new LogWriter();
    public final LogWriter unmonitoredWarningLog = new LogWriter();
    public final LogWriter warningLog = new LogWriter();
}
