// Stand-in for a Kotlin/SDK string helper (StringBuilder append of two parts).
package text;

public final class StringUtils {
    private StringUtils() {
    }

    public static String appendTail(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }
}
