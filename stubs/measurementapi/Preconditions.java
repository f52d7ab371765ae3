// Stand-in for the measurement SDK (its Preconditions); nothing is measured or sent.
package measurementapi;

public final class Preconditions {
    private Preconditions() {
    }

    public static String requireNonEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static Object requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
