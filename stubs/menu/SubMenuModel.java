// Stand-in for appcompat's SubMenuBuilder (renamed); the app builds none.
package menu;

public class SubMenuModel extends MenuModel {
    public Object item;
}
