// Stand-in for a library duration type FontRequestCallback returns (dead code).
package time;

public class Duration {
}
