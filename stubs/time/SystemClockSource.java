// Stand-in for the measurement SDK (DefaultClock); nothing is measured or sent.
package time;

public class SystemClockSource {
}
