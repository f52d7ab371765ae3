// Stands in for vanniktech Emoji's EmojiPopup.Builder.fromRootView: holds the root view the emoji popup opens over.
package emoji;

import android.view.View;

public final class EmojiPanelContainer {

    public final View rootView;

    public EmojiPanelContainer(View rootView) {
        this.rootView = rootView;
    }
}
