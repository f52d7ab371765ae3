// Stands in for GMS's Preconditions: checks a reference is not null.
package runtime;

public final class Checks {
    private Checks() {
    }

    public static void check(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
