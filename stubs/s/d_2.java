// Stand-in for a shrunk androidx.concurrent future listener type (dead code).
package s;

public class d_2 {
}
