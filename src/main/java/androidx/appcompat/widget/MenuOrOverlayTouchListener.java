package androidx.appcompat.widget;

import android.view.MotionEvent;
import android.view.View;

import chat.amor.chat.ChatActivity;

/**
 * Touch listener by kind: 1, a touch on the chat input closes the main menu and lets the touch
 * through; 2, the dimmed frame of a guide bubble takes every touch so nothing behind it reacts.
 */
public final class MenuOrOverlayTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public MenuOrOverlayTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (kind == 1) {
            ((ChatActivity) target).setMainMenuVisible(false);
            // False leaves the touch unconsumed, so the input still handles it after the menu
            // closes.
            return false;
        }
        // Any other kind consumes every touch, so the views behind get none.
        return true;
    }
}
