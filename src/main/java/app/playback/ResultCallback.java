/*
 * Start and result hooks that ApiTask calls for nickname checks and logins.
 */
package app.playback;

public interface ResultCallback {

    void onStart();
    void onResult(final Integer result);
}
