// Stands in for vanniktech Emoji's EmojiManager: the app only installs it, checks it and counts emoji in a text.
package emoji;

import java.util.ArrayList;
import java.util.List;

public final class EmojiManager {

    private static final EmojiManager INSTANCE = new EmojiManager();

    private static boolean installed;

    private EmojiManager() {
    }

    /** Installs the emoji set; the provider is not used, the system font draws the emoji. */
    public static void install(Object provider) {
        installed = true;
    }

    public static EmojiManager getInstance() {
        return INSTANCE;
    }

    /** Throws IllegalStateException when install was never called. */
    public void verifyInstalled() {
        if (!installed) {
            throw new IllegalStateException("Please install an EmojiProvider through the EmojiManager.install() method first.");
        }
    }

    /** The emoji found in the text, one entry per emoji. */
    public List<String> find(CharSequence text) {
        List<String> found = new ArrayList<>();
        if (text == null) {
            return found;
        }
        String s = text.toString();
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            // Matches code point ranges, not vanniktech's emoji set; U+2764 U+FE0F gives one
            // entry.
            if (cp >= 0x1F000 || (cp >= 0x2600 && cp <= 0x27BF)) {
                found.add(new String(Character.toChars(cp)));
            }
            i += Character.charCount(cp);
        }
        return found;
    }
}
