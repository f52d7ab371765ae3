// Stand-in for emoji2's EmojiTextViewHelper, which is not among the served libraries (dead code).
package emojihelper;

import android.widget.TextView;

public class EmojiTextViewHelper {

    public EmojiTextViewHelper(TextView textView) {
    }
}
