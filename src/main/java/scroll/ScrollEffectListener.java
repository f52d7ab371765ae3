package scroll;

import android.view.View;

import chat.amor.views.ObservableScrollView;

/**
 * Scroll effect of the profile dialog (kind 12): the photo above the text moves at half the scroll speed.
 */
public final class ScrollEffectListener {

    public final Object owner;
    public final View view;
    public final int kind;

    public ScrollEffectListener(Object owner, View view, int kind) {
        this.owner = owner;
        this.view = view;
        this.kind = kind;
    }

    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        // At half the offset the photo trails the text: at y = 300 it is translated 150 px down,
        // so it moves up only 150.
        view.setTranslationY(y / 2f);
    }
}
