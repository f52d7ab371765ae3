// Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo (renamed); the app builds none.
package app.work;

import app.work.MenuModel;

public class PopupMenuInfo {
    public MenuModel menu;
}
