// Stands in for appcompat's MenuBuilder (k.o) as the PopupMenu's menu: items go into the real menu.
package k;

import android.view.Menu;
import android.view.MenuItem;

/**
 * The menu of a popup.
 */
public class o_2 {

    public final Menu menu;

    public o_2(Menu menu) {
        this.menu = menu;
    }

    /** Adds an item to the menu and returns it. */
    public MenuItem addItem(int groupId, int itemId, int order, CharSequence title) {
        return menu.add(groupId, itemId, order, title);
    }
}
