// Stand-in for core's ObjectsCompat.equals (renamed).
package compat;

public final class Equality {
    private Equality() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
