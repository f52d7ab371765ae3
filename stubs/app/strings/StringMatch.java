// Stands in for kotlin.text.StringsKt.startsWith(String, String, boolean).
package app.strings;

public final class StringMatch {
    private StringMatch() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
