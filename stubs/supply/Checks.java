// Stand-in for an SDK provider/flag piece (Preconditions).
package supply;

public final class Checks {
    private Checks() {
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
