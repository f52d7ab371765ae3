package app.model;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;

/**
 * A single entry with texts, two numbers, an icon and styled text.
 */
public final class ChatEntry {
    /** Creation time: System.currentTimeMillis() truncated to an int. */
    public final int createdAt;

    public final String nick;

    public final String text;

    public final String ident;

    public final int type;

    public final int color;

    /** Drawable icon for display. */
    public Drawable icon;

    /** Styled text for display. */
    public SpannableString styledText;

    public ChatEntry(String nick, String text, String ident, int type, int color) {
        // The cast keeps only the low 32 bits of the millisecond clock, so values wrap about every
        // 49.7 days and may be negative.
        this.createdAt = (int) System.currentTimeMillis();
        this.nick = nick;
        this.text = text;
        this.ident = ident;
        this.type = type;
        this.color = color;
    }
}
