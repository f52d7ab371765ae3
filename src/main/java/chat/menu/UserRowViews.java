/*
 * Holds a title text view and an icon view, public and null until assigned.
 */
package chat.menu;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class UserRowViews {

	public AppCompatTextView title;
	public AppCompatImageView icon;

	public UserRowViews() {
		super();
	}
}
