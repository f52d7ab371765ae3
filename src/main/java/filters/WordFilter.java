package filters;

/**
 * The word filter of sent room messages: words to rewrite, words that are never rewritten, and
 * the replacement of a word. The lists ship empty, so nothing is rewritten.
 */
public final class WordFilter {

    /** Words whose presence makes the message be rewritten. */
    public static final String[] blockedWords = {};
    /** Words kept as they are even when they hold a blocked word. */
    public static final String[] ignoredWords = {};

    private WordFilter() {
    }

    /** The replacement of a word, or null to keep it. */
    public static String replace(String word) {
        // Whole-word comparison with case ignored: "Bad" matches "bad", but "badly" is not
        // replaced.
        for (String blocked : blockedWords) {
            if (word.equalsIgnoreCase(blocked)) {
                return "***";
            }
        }
        // Null rather than the word, so callers can tell a kept word from a replaced one.
        return null;
    }
}
