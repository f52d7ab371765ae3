package app.likes;

import androidx.appcompat.widget.AppCompatTextView;

import app.playback.ProfileTask;

/**
 * What a like request needs for its result: the profile dialog's task, the like count view and
 * the count shown when the like was sent.
 */
public final class LikeHandler {
    public final ProfileTask second;
    public final AppCompatTextView first;
    public final int number;

    public LikeHandler(ProfileTask task, AppCompatTextView view, int likes) {
        this.second = task;
        this.first = view;
        this.number = likes;
    }
}
