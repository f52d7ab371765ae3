// Stand-in for a shrunk androidx.concurrent future waiter type (dead code).
package s;

public class g_2 {
}
