// Stand-in for Material's Preconditions helper (obfuscated l4.a_2).
package l4;

public final class a_2 {
    private a_2() {
    }

    public static void h(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void i(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }
}
