package app.ui;

import android.view.View;

import app.playback.ProfileTask;
import events.BackFragmentEvent;
import util.AppUiUtils;

/**
 * Close buttons. Kinds 5 (settings), 6 (tab list) and 7 (web page) close the fragment shown over
 * the chat; kind 11 closes the profile dialog of a ProfileTask.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CloseClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 11: {
                ProfileTask task = (ProfileTask) target;
                // The null and isShowing checks make a tap after the dialog has closed do nothing.
                if (task.dialog != null && task.dialog.isShowing()) {
                    task.dialog.dismiss();
                }
                return;
            }
            default:
                // Every kind other than 11 posts the back event, not only kinds 5, 6 and 7.
                AppUiUtils.getEventBus().post(new BackFragmentEvent());
        }
    }
}
