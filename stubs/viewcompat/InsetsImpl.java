// Stand-in for core's WindowInsetsCompat.Impl (renamed).
package viewcompat;

public class InsetsImpl {
    public boolean isConsumed() {
        return false;
    }
}
