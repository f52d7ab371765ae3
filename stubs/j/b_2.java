// Stand-in for appcompat's ActionMode under its shrunk name (dead code).
package j;

public class b_2 {
}
