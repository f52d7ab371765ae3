/*
 * Sends a chat message when the Enter key is pressed in the message field: non-empty text is
 * handed to a BackgroundTask of type 6, scheduled 500 ms later, and the notice dialog is closed.
 */
package app.chat.actions;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import chat.amor.chat.ChatActivity;
import chat.amor.emoji.EmojiEditText;

import app.model.ChatItem;

import app.work.BackgroundTask;

public final class EnterKeyListener implements View.OnKeyListener {
    public final ChatActivity activity;
    public final EmojiEditText messageInput;
    public final String roomName;
    public final ChatItem chat;

    public EnterKeyListener(ChatActivity activity,
                            EmojiEditText messageInput,
                            String roomName,
                            ChatItem chat) {
        this.activity = activity;
        this.messageInput = messageInput;
        this.roomName = roomName;
        this.chat = chat;
    }

    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            AppCompatEditText editText = messageInput;
            if (editText.getText() != null) {
                String message = editText.getText().toString();
                if (!message.isEmpty()) {
                    // The new Handler posts to the current thread's looper, so the task starts 500
                    // ms after the key event, not at once.
                    new Handler().postDelayed(
                            new BackgroundTask(activity, roomName, message, chat, 6), 500L
                    );
                    activity.noticeDialog.dismiss();
                }
            }
            // Every Enter event is consumed, even when the text is empty or null, so Enter never
            // reaches the field; all other keys return false and keep their default handling.
            return true;
        }
        return false;
    }
}
