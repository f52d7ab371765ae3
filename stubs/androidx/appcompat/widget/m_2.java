// Stand-in for appcompat's ActionMenuPresenter (obfuscated m_2) (renamed); the app builds none.
package androidx.appcompat.widget;

import menu.MenuCallback;
import menu.MenuModel;

public class m_2 {
    public MenuCallback w;
    public MenuModel u;

    public boolean h() {
        return false;
    }
}
