// Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo (renamed); the app builds none.
package app.work;

import androidx.appcompat.view.menu.MenuBuilder;

public class PopupMenuInfo {
    public MenuBuilder menu;
}
