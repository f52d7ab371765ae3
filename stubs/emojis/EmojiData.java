// Stands in for the emoji library's static emoji-set data (only its count is read).
package emojis;

public final class EmojiData {

    public static int count;

    private EmojiData() {
    }
}
