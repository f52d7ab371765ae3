/*
 * Holder with a single mutable text view field, label.
 */
package app.account.listeners;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextHolder {
    public AppCompatTextView label;

    public TextHolder() {
    }
}
