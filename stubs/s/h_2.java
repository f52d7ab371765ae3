// Stand-in for a shrunk androidx.concurrent future type (dead code).
package s;

public class h_2 {
}
