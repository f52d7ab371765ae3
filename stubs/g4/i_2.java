// Stand-in for a shrunk Play services client (dead code).
package g4;

public class i_2 {
}
