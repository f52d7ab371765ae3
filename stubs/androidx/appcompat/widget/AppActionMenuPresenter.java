// Stand-in for appcompat's ActionMenuPresenter with its callback and menu; the app builds none.
package androidx.appcompat.widget;

import menu.MenuCallback;
import menu.MenuModel;

public class AppActionMenuPresenter {
    public MenuCallback callback;
    public MenuModel menu;

    public boolean h() {
        return false;
    }
}
