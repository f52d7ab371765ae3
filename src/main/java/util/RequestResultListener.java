package util;

import app.chat.actions.ActionRunnable;
import app.chat.actions.NicknameClickListener;
import app.playback.ResultCallback;
import app.session.AccountSession;

import chat.amor.R;
import chat.amor.chat.ChatActivity;
import chat.amor.login.LoginActivity;


/**
 * Result listener of a request: owner is the screen, value what the result applies to. The kind
 * chooses the screen: 8 account log-in from the chat menu, 10 nick change in the chat, 13 saved
 * account log-in on the login screen, 14 nick check on the login screen. Kind 9 is the (idle) row
 * listener of the chat menu's favourites list.
 */
public final class RequestResultListener implements ResultCallback, support.ItemClickSupport.OnItemClickListener {
    public final Object owner;
    public final Object value;
    public final int kind;

    public RequestResultListener(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        // Only the login screen kinds show progress when the request starts; the others show
        // nothing until the result.
        switch (kind) {
            case 13:
            case 14:
                ((LoginActivity) owner).setProgressVisible(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(Integer result) {
        switch (kind) {
            // This kind updates views right here instead of through runOnUiThread like the other
            // kinds.
            case 8: {
                ChatActivity activity = (ChatActivity) owner;
                activity.setProgressVisible(false);
                // 1 and 4 are a valid log-in (4 without a profile yet): the account screen opens.
                if (result == 1 || result == 4) {
                    activity.openAccount(((AccountSession) value).profile);
                } else {
                    // Built only to show the snackbar: red background, duration 0 (long).
                    new SnackbarAndLists(activity.context, activity.mainLayout, activity.getString(R.string.response_error),
                            R.color.colorRed, 0);
                }
                break;
            }
            case 10:
                ((NicknameClickListener) owner).activity.runOnUiThread(new ActionRunnable(this, 16, result));
                break;
            case 13:
                ((LoginActivity) owner).runOnUiThread(new ActionRunnable(this, 22, result));
                break;
            // Every kind other than 8, 10 and 13 lands here and casts owner to LoginActivity, so
            // of the listed kinds only 14 may reach it with a result.
            default:
                ((LoginActivity) owner).runOnUiThread(new ActionRunnable(this, 23, result));
                break;
        }
    }
}
