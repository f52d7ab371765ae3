// Stand-in for an appcompat ActionMode.Callback under a shrunk app name (dead code): answers nothing.
package app.popup;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

public class UserPopupListener implements ActionMode.Callback {

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }
}
