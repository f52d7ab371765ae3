package text;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.HashMap;

/**
 * Builds the styled pieces of list labels from message text.
 */
public final class TextSpans {

    /** Text shortcuts and what they stand for; none are defined. */
    public static final HashMap map = new HashMap();

    private TextSpans() {
    }

    /** The text without IRC formatting codes; null gives empty text. */
    public static SpannableString parseSpan(String text) {
        // Null becomes empty text first, because format returns null for null.
        return new SpannableString(MessageFormatter.format(text == null ? "" : text));
    }

    /** The same text, all bold. */
    public static SpannableString bold(SpannableString span) {
        // The span is added to the given object, which is also returned, so the caller's object
        // changes.
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static CharSequence plain(String text) {
        // Unlike parseSpan, a null text is not replaced and codes are not removed.
        return new SpannableString(text);
    }

    /** The text in the colour. */
    public static CharSequence colored(String text, int color) {
        SpannableString span = new SpannableString(text);
        // With EXCLUSIVE_EXCLUSIVE, text inserted later at either end is not coloured.
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
