package app.likes;

import androidx.appcompat.widget.AppCompatTextView;

import app.playback.ProfileTask;

/**
 * What a like request needs for its result: the profile dialog's task, the like count view and
 * the count shown when the like was sent.
 */
public final class LikeHandler {
    /**
     * likes is fixed when the like is sent. Later changes in countView do not update it.
     */
    public final ProfileTask task;
    public final AppCompatTextView countView;
    public final int likes;

    public LikeHandler(ProfileTask task, AppCompatTextView view, int likes) {
        this.task = task;
        this.countView = view;
        this.likes = likes;
    }
}
