/*
 * Runs one of several login-screen steps, chosen by an action code, as a Runnable. Code 0 resets
 * the stored session and restores an editable, empty nick field. Codes 1 and 2 both hand over to
 * closeSessionDelayed. Code 3 locks the saved nick and shows a tip bubble whose buttons either
 * just close it or start the login; code 4 only locks the nick, and code 5 finishes the activity.
 * Any other code opens the chat screen, finishes this activity and then shows the loaded
 * full-screen ad, if one exists.
 */
package app.login.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import chat.amor.Chatsi;
import chat.amor.R;
import chat.amor.chat.ChatActivity;
import chat.amor.login.LoginActivity;

import fullscreen.FullScreenAd;

import app.ui.tutorial.TipClickListener;
import app.ui.tutorial.GuideBubbleBuilder;

public final class LoginTask implements Runnable {
    public final int action;
    public final LoginActivity activity;

    public LoginTask(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        LoginActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.settings.setLoggedIn(false);
                activity.settings.setNick("");
                activity.settings.setColor("");
                activity.closeSessionView.setVisibility(View.GONE);
                // The click listeners are removed together with hiding, so the gone views keep no
                // handlers that act on a cleared session.
                activity.closeSessionView.setOnClickListener(null);
                activity.nickBlockedLayout.setVisibility(View.GONE);
                activity.nickBlockedLayout.setOnClickListener(null);
                activity.nickInput.setEnabled(true);
                activity.nickInput.setText("");
                activity.setProgressVisible(false);
                activity.dismissDialogs();
                return;
            case 1:
                LoginActivity.closeSessionDelayed(activity);
                return;
            case 2:
                LoginActivity.closeSessionDelayed(activity);
                return;
            case 3:
                activity.lockSavedNick();
                GuideBubbleBuilder guideBubbleBuilder = new GuideBubbleBuilder(activity.activity, activity.mainLayout);
                // The bubble appears after a 500 ms delay.
                guideBubbleBuilder.showDelay = 500;
                guideBubbleBuilder.setIcon(R.drawable.ic_account);
                guideBubbleBuilder.setText(activity.getResources().getString(R.string.help_login_new_text));
                // Cancel uses DialogActionHandler code 2, which only calls runAfterLayout; accept
                // uses PermissionDialogActionHandler code 2, which calls it and then starts the
                // login.
                guideBubbleBuilder.setNextButton(activity.getResources().getString(R.string.cancel), new DialogActionHandler(activity, guideBubbleBuilder, 2));
                String acceptText = activity.getResources().getString(R.string.accept);
                PermissionDialogActionHandler acceptAction = new PermissionDialogActionHandler(activity, guideBubbleBuilder, 2);
                // The action button is set up directly, and its click reaches the accept handler
                // through TipClickListener with code 0.
                guideBubbleBuilder.actionButton.setVisibility(View.VISIBLE);
                guideBubbleBuilder.actionButton.setText(acceptText);
                guideBubbleBuilder.actionButton.setOnClickListener(new TipClickListener(acceptAction, 0));
                guideBubbleBuilder.show();
                return;
            case 4:
                activity.lockSavedNick();
                return;
            case 5:
                activity.finish();
                return;
            default:
                // Open the chat screen, starting the chat service on the first attempt
                activity.dismissDialogs();
                Intent intent = new Intent(activity.activity, ChatActivity.class);
                Chatsi chatsi = activity.app;
                // The service-start extra is sent only when connectionStatus is 0. Setting it to 3 keeps
                // later launches from requesting the service start again.
                if (chatsi.connectionStatus == 0) {
                    chatsi.connectionStatus = 3;
                    intent.putExtra("chat_start_service", true);
                }
                activity.setProgressVisible(false);
                activity.startActivity(intent);
                // RESULT_OK is set before finish() so that it is the result delivered to the
                // caller.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                // The ad is null when loading failed or has not completed; in that case the chat
                // simply opens without an ad.
                FullScreenAd ad = activity.fullScreenAd;
                if (ad != null) {
                    ad.show(activity);
                    return;
                }
                return;
        }
    }
}
