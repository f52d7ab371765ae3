// Stand-in for androidx.core's HtmlCompat under its shrunk name.
package text;

import androidx.core.text.HtmlCompat;

public final class HtmlText {

    private HtmlText() {
    }

    public static CharSequence fromHtml(String source) {
        return HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
