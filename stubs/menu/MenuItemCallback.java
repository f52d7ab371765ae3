// Stand-in for appcompat's MenuBuilder.Callback (renamed); the app builds none.
package menu;

import android.view.MenuItem;

public interface MenuItemCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuModeChange(MenuModel menu);
}
