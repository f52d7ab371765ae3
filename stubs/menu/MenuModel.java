// Stand-in for appcompat's MenuBuilder (renamed); the app builds none.
package menu;

public class MenuModel {
    public MenuModel getRootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
    }
}
