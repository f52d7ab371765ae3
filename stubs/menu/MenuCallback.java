// Stand-in for appcompat's MenuPresenter.Callback (renamed); the app builds none.
package menu;

public interface MenuCallback {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuModel subMenu);
}
