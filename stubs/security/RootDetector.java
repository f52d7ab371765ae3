// Stands in for a root-check library: every check answers "not rooted".
package security;

public final class RootDetector {
    /** Places of the su binary; none of them exists here. */
    public static final String[] SU_PATHS = { "/nonexistent/su", "/nonexistent/bin/su" };

    private RootDetector() {
    }

    public static boolean hasTestKeys() {
        return false;
    }

    public static boolean canReadPath(String path) {
        return false;
    }

    public static boolean hasRootProperties() {
        return false;
    }
}
