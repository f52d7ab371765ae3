// Stand-in for appcompat's WindowDecorActionBar: the fields dead code reads.
package app.ui;

import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarOverlayLayout;

public class DecorActionBar {
    public boolean contentAnimations;
    public View contentView;
    public ActionBarContainer containerView;
    public Object currentAnimation;
    public ActionMode.Callback pendingModeCallback;
    public ActionMode pendingMode;
    public ActionBarOverlayLayout overlayLayout;
}
