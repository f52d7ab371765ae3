/*
 * Handles taps on the two like controls of a profile dialog built by ProfileTask. Each tap reads
 * the stored auth preference. If the user is authenticated, the like is sent through
 * ProfileTask.sendLike with the nick and count captured when the listener was made. Otherwise a
 * red snackbar is shown on the task's rootView.
 */
package app.playback;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import chat.amor.R;

import util.SnackbarAndLists;

public final class LikeClickListener implements View.OnClickListener {

    /**
     * ProfileTask passes 0 for the likes text and 1 for the like button; both branches of onClick
     * act the same.
     */
    public final int kind;

    public final ProfileTask task;

    public final AppCompatTextView likesView;

    public final String nick;

    /**
     * Count taken when the dialog was built, not read back from likesView at tap time.
     */
    public final int likes;

    public LikeClickListener(ProfileTask task, AppCompatTextView likesView, String nick, int likes, int kind) {
        this.kind = kind;
        this.task = task;
        this.likesView = likesView;
        this.nick = nick;
        this.likes = likes;
    }

    @Override
    public final void onClick(View clicked) {
        Activity activity = task.activity;
        switch (kind) {
            case 0:
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                Context appCtx = activity.getApplicationContext();
                // The default comes from a string resource through Boolean.parseBoolean, so any
                // text other than a case-insensitive "true" makes an unauthenticated user.
                if (preferences.getBoolean(appCtx.getString(R.string.key_auth), Boolean.parseBoolean(appCtx.getString(R.string.default_auth)))) {
                    ProfileTask.sendLike(task, likesView, nick, likes);
                    return;
                } else {
                    // Snackbar anchors on task.rootView, which ProfileTask sets before it creates
                    // these listeners.
                    new SnackbarAndLists(activity, task.rootView, task.activity.getResources().getString(R.string.like_cannot), R.color.colorRed, 0);
                    return;
                }
            default:
                SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(activity);
                Context appCtx2 = activity.getApplicationContext();
                if (preferences2.getBoolean(appCtx2.getString(R.string.key_auth), Boolean.parseBoolean(appCtx2.getString(R.string.default_auth)))) {
                    ProfileTask.sendLike(task, likesView, nick, likes);
                    return;
                } else {
                    new SnackbarAndLists(activity, task.rootView, task.activity.getResources().getString(R.string.like_cannot), R.color.colorRed, 0);
                    return;
                }
        }
    }
}
