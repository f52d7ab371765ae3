/*
 * Keeps a single text view reference for a reused list row.
 */
package chat.menu;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextViewHolder {
    public AppCompatTextView textView;
}
