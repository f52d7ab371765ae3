package app.model;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;

/**
 * A single entry with texts, two numbers, an icon and styled text.
 */
public final class ChatEntry {
    /** Creation time: System.currentTimeMillis() truncated to an int. */
    public final int createdAt;

    public final String title;

    public final String subtitle;

    public final String url;

    public final int priority;

    public final int position;

    /** Drawable icon for display. */
    public Drawable icon;

    /** Styled text for display. */
    public SpannableString styledText;

    public ChatEntry(String title, String subtitle, String url, int priority, int position) {
        // The cast keeps only the low 32 bits of the millisecond clock, so values wrap about every
        // 49.7 days and may be negative.
        this.createdAt = (int) System.currentTimeMillis();
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.priority = priority;
        this.position = position;
    }
}
