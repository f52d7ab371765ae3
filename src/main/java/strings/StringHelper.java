package strings;

/**
 * String joining used when building chat lines.
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static String join(String first, String second, String third) {
        // A null argument becomes the text "null", by Java string concatenation.
        return first + second + third;
    }
}
