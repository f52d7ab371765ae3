/*
 * Turns a dialog button press into one of four actions picked by an integer type: close a
 * conversation, lift a block on a user, log in with an extra password, or share a link through the
 * system chooser. The three-argument constructor takes any type, while the share constructor
 * always sets type 3, which falls through to the default branch. `target` and `data` are untyped,
 * and each branch casts them to the classes it expects.
 */
package app.chat.actions;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatEditText;

import androidx.appcompat.app.AppCompatActivity;

import app.session.AccountSession;

import support.ExtraLoginCallback;

import chat.amor.chat.ChatActivity;
import chat.amor.login.LoginActivity;

import core.Services;

import app.model.ChatItem;
import app.model.ChannelUser;

import share.IntentHelper;
import share.ShareHelper;

import store.ConversationEvents;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 closes a room, 1 removes a block, 2 sends the
     * extra-password login, and any other value shares. Types 0 to 2 need `target` to be a
     * ChatActivity, ChatActivity and LoginActivity, and `data` to be a ChatItem, ChannelUser and
     * AppCompatEditText.
     */
    public final int actionType;
    public final Object target;
    public final Object data;

    public ActionClickListener(AppCompatActivity activity, Object data, int actionType) {
        this.actionType = actionType;
        this.target = activity;
        this.data = data;
    }

    /**
     * The roles are swapped here: `data` holds the ShareHelper and `target` holds the URL string,
     * which is what the default branch casts them back to.
     */
    public ActionClickListener(ShareHelper shareHelper, String url) {
        this.actionType = 3;
        this.data = shareHelper;
        this.target = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (actionType) {
            case 0:
                ((ChatActivity) target).closeRoomDialog.dismiss();
                // The room dialog is dismissed first, then the conversation named by the chat's
                // label is closed with the flag false.
                ConversationEvents.closeConversation(((ChatItem) data).label, false);
                break;
            case 1:
                // Remove ignore
                ChatActivity chatActivity = (ChatActivity) target;
                ChannelUser chatUser = (ChannelUser) data;
                // Both the build and the name are lowercased before the unblock call.
                chatActivity.removeBlock(
                        chatUser.build.toLowerCase(),
                        chatUser.name.toLowerCase()
                );
                chatActivity.blockedDialog.dismiss();
                break;
            case 2:
                // Login with extra password
                AppCompatEditText editText = (AppCompatEditText) data;
                if (editText.getText() != null) {
                    String password = editText.getText().toString();
                    // An empty password does nothing and leaves the password dialog open; only a
                    // non-empty one sends the login and dismisses it.
                    if (!password.isEmpty()) {
                        LoginActivity loginActivity = (LoginActivity) target;
                        String nickname = loginActivity.nickInput.getText()
                                .toString()
                                .trim();
                        AccountSession loginTask = new AccountSession(1);
                        // The callback is attached before send is called, so it is already in
                        // place on the session that does the request.
                        loginTask.callback = new ExtraLoginCallback(
                                loginActivity, nickname, password, 15);
                        loginTask.send(
                                nickname, password
                        );
                        loginActivity.passwordDialog.dismiss();
                    }
                }
                break;
            default:
                // Share text through the system chooser
                ShareHelper shareHelper = (ShareHelper) data;
                String appUrl = (String) target;
                IntentHelper intentHelper = Services.instance.intentHelper;
                // The URL becomes the text/plain body of an ACTION_SEND intent, wrapped in a
                // chooser titled "Share via" and launched from the ShareHelper's context.
                Intent intent = Intent.createChooser(
                        new Intent(Intent.ACTION_SEND).setType("text/plain")
                                .putExtra(Intent.EXTRA_TEXT, appUrl),
                        "Share via"
                );
                IntentHelper.launch(shareHelper.context, intent);
                break;
        }
    }
}
