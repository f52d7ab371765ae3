// Stands in for appcompat's MenuPopupHelper (k.a0) as PopupMenu's helper: it hands on to the real one.
package menu;

import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * Shows a popup menu at its anchor view.
 */
public class MenuPopupController {

    /** Show item icons in the list. */
    public boolean forceShowIcon;

    /** The built popup; not built before it is shown, so null here. */
    public MenuPopupView popup;

    public final View anchorView;

    final MenuPopupHelper helper;

    public MenuPopupController(MenuPopupHelper helper, View anchorView) {
        this.helper = helper;
        this.anchorView = anchorView;
    }

    public boolean isShowing() {
        return helper.isShowing();
    }

    /**
     * Shows the menu, offset by x and y when useOffsets is set. The title flag is not used.
     */
    public void showPopup(int x, int y, boolean useOffsets, boolean showTitle) {
        helper.setForceShowIcon(forceShowIcon);
        if (useOffsets) {
            helper.show(x, y);
        } else {
            helper.show();
        }
    }
}
