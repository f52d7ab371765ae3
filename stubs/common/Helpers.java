// Stands in for the Kotlin intrinsics the inlined EventBus registration calls.
package common;

public final class Helpers {

    private Helpers() {
    }

    public static void consume(Object value) {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
