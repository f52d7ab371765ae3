/*
 * Keeps a menu row's icon and name views, stored in the row's tag for reuse.
 */
package chat.menu;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class MenuViewHolder {
    public AppCompatImageView icon;
    public AppCompatTextView name;
}
