// Stand-in for appcompat's AppCompatDelegateImpl: the action-mode fields dead code reads.
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewPropertyAnimatorCompat;

public class CompatDelegate {
    public PopupWindow actionModePopup;
    public Window window;
    public Runnable showActionModePopup;
    public ModeView actionModeView;
    public ViewPropertyAnimatorCompat fadeAnimation;
    public CompatCallback callback;
    public ActionMode actionMode;
    public View subDecor;

    public void refreshActionModeState() {
    }

    /** The action mode bar (ActionBarContextView). */
    public static class ModeView extends View {
        public ModeView(Context context) {
            super(context);
        }

        /**
         * killMode does nothing here, unlike ActionBarContextView.killMode, which removes the
         * bar's child views.
         */
        public void killMode() {
        }
    }
}
