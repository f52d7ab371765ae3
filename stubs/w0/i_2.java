// Stand-in for emoji2's shrunk EmojiTextViewHelper (dead code).
package w0;

import android.widget.TextView;

public class i_2 {

    public i_2(TextView textView) {
    }
}
