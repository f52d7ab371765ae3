// Stands in for androidx.appcompat.widget.PopupMenu with its shrunk fields: u = the menu,
// w = the popup helper (menu.MenuPopupController), x = the item click listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

import android.view.Menu;
import menu.MenuPopupController;

/**
 * A PopupMenu whose item clicks go to whatever listener is in {@link #x} when the item is clicked.
 */
public class w_2 extends PopupMenu {

    /** The menu to add items to. */
    public final Menu u;

    /** Shows the menu at its anchor. */
    public final MenuPopupController w;

    /** Receives item clicks; null means clicks are not handled. */
    public PopupMenu.OnMenuItemClickListener x;

    /**
     * The third argument is unused.
     */
    public w_2(Context context, View anchor, Object unused) {
        super(context, anchor);
        this.u = getMenu();
        this.w = new MenuPopupController(mPopup, anchor);
        setOnMenuItemClickListener(item -> x != null && x.onMenuItemClick(item));
    }
}
