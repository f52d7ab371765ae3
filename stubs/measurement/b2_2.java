// Stand-in for a measurement service type (dead code).
package measurement;

public class b2_2 {
}
