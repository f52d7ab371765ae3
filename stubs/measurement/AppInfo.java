// Stand-in for the measurement SDK (app info); nothing is measured or sent.
package measurement;

public class AppInfo {
}
