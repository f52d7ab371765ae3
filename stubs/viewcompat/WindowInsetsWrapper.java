// Stand-in for core's WindowInsetsCompat (renamed).
package viewcompat;

public class WindowInsetsWrapper {
    public InsetsImpl impl = new InsetsImpl();

    /**
     * Always 0 here, unlike WindowInsetsCompat, which reports the real top inset.
     */
    public int getSystemWindowInsetTop() {
        return 0;
    }
}
