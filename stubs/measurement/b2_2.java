// Stand-in for a shrunk measurement service type (dead code).
package measurement;

public class b2_2 {
}
