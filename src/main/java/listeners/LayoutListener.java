/*
 * A global layout listener that runs once after layout to size views from measured widths. Kind 4
 * caps the preview image at the preview root's width; any other kind sets the profile dialog
 * window to the display width with wrapped height.
 */
package listeners;

import android.graphics.Point;
import android.view.Display;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import app.chat.actions.ActionRunnable;
import app.playback.ProfileTask;
import chat.amor.gallery.ActivityPreview;

/**
 * One-shot layout listeners: kind 4 fits the preview image to the screen width (ActionRunnable
 * kind 18), kind 5 gives the profile dialog the full screen width (ActionRunnable kind 19). Each
 * removes itself on its first call.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final ActionRunnable owner;

    public LayoutListener(int kind, ActionRunnable owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        if (kind == 4) {
            ActivityPreview preview = (ActivityPreview) owner.target;
            // Removed first, so the requestLayout below, which starts another layout pass, does
            // not call this listener again.
            preview.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            preview.imageView.setAdjustViewBounds(true);
            // With view bounds adjusted, the maximum width lets the image scale down and keep its
            // aspect ratio. The root's width is known only after layout.
            preview.imageView.setMaxWidth(preview.rootView.getWidth());
            preview.imageView.requestLayout();
        } else {
            ProfileTask task = (ProfileTask) owner.target;
            task.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // Skipped when the dialog or its window is missing; the listener is already removed,
            // so it does not try again.
            if (task.dialog != null && task.dialog.getWindow() != null) {
                Display display = ((WindowManager) task.activity.getSystemService("window")).getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                task.dialog.getWindow().setLayout(size.x, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
