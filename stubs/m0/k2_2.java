// Stand-in for androidx.core's WindowInsetsCompat under its shrunk name (dead code).
package m0;

public class k2_2 {
}
