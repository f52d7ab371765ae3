// Stand-in for measurement feature flags (dead code).
package measurement;

public class MeasurementFlags {
    public static Object D0;
    public static Object sessionBackgroundParam;
    public static Object sessionReferrerEvent;
}
