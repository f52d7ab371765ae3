package handlers;

import android.os.Handler;
import android.view.View;

import app.model.ChatItem;
import app.work.BackgroundTask;
import chat.amor.chat.ChatActivity;
import chat.amor.emoji.EmojiEditText;

/**
 * Send button of the notice dialog: a non-empty text is sent as a NOTICE to the nick 500 ms later
 * (BackgroundTask kind 6), and the dialog closes.
 */
public final class NoticeSendClickListener implements View.OnClickListener {
    public final ChatActivity activity;
    public final EmojiEditText input;
    public final String nick;
    public final ChatItem conversation;

    public NoticeSendClickListener(ChatActivity activity, EmojiEditText input, String nick, ChatItem conversation) {
        this.activity = activity;
        this.input = input;
        this.nick = nick;
        this.conversation = conversation;
    }

    @Override
    public final void onClick(View view) {
        // getText() can return null; the tap then does nothing.
        if (input.getText() == null) {
            return;
        }
        String text = input.getText().toString().trim();
        // Text that is only whitespace counts as empty: nothing is sent and the dialog stays open.
        if (!text.isEmpty()) {
            // Queued on this thread's looper to run later, while the dialog closes right away.
            new Handler().postDelayed(new BackgroundTask(activity, nick, text, conversation, 6), 500L);
            activity.noticeDialog.dismiss();
        }
    }
}
