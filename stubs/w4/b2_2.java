// Stand-in for a shrunk measurement service type (dead code).
package w4;

public class b2_2 {
}
