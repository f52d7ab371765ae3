package chat.menu;

import androidx.appcompat.widget.AppCompatTextView;

/** ViewHolder for {@code item_spinner} inside the report-message dropdown. */
public final class SpinnerViewHolder {
    /**
     * Set once when the row is inflated, then reused through the row's tag.
     */
    public AppCompatTextView textView;
}
