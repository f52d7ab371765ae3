// Stand-in for appcompat's ActionMenuPresenter with its callback and menu; the app builds none.
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public class AppActionMenuPresenter {
    public MenuPresenter.Callback callback;
    public MenuBuilder menu;

    public boolean h() {
        return false;
    }
}
