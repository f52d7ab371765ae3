// Stands in for androidx.appcompat.widget.PopupMenu with its menu, its popup helper
// (menu.MenuPopupController) and its item click listener as fields.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import menu.MenuPopupController;

/**
 * A PopupMenu whose item clicks go to whatever listener is in {@link #itemClickListener} when the item is clicked.
 */
public class AppPopupMenu extends PopupMenu {

    /** The menu to add items to. */
    public final Menu menu;

    /** Shows the menu at its anchor. */
    public final MenuPopupController popupHelper;

    /** Receives item clicks; null means clicks are not handled. */
    public PopupMenu.OnMenuItemClickListener itemClickListener;

    /**
     * The third argument is unused.
     */
    public AppPopupMenu(Context context, View anchor, Object unused) {
        super(context, anchor);
        this.menu = getMenu();
        this.popupHelper = new MenuPopupController(mPopup, anchor);
        setOnMenuItemClickListener(item -> itemClickListener != null && itemClickListener.onMenuItemClick(item));
    }
}
