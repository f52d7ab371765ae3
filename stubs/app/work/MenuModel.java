// Stand-in for appcompat's MenuBuilder (renamed); the app builds none.
package app.work;

import android.view.MenuItem;

public class MenuModel {
    public void close(boolean allMenusAreClosing) {
    }

    public boolean performItemAction(MenuItem item, Object presenter, int flags) {
        return false;
    }
}
