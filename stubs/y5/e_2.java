// Stand-in for a shrunk fallback window-insets controller (dead code).
package y5;

public class e_2 {

    public e_2(int kind) {
    }
}
