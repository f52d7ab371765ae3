// Stand-in for an appcompat ActionMode.Callback under a shrunk app name (dead code): answers nothing.
package app.popup;

import android.view.MenuItem;

public class UserPopupListener implements j.a_2 {

    @Override
    public boolean a(j.b_2 mode, MenuItem item) {
        return false;
    }

    @Override
    public boolean b(j.b_2 mode, android.view.Menu menu) {
        return false;
    }

    @Override
    public void c(j.b_2 mode) {
    }

    @Override
    public boolean e(j.b_2 mode, android.view.Menu menu) {
        return false;
    }
}
