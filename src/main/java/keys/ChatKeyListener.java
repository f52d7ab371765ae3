/*
 * Key listener on the chat input that sends the input's current text through
 * ChatActivity.sendMessage when Enter is pressed.
 */
package keys;

import android.view.KeyEvent;
import android.view.View;

import chat.amor.chat.ChatActivity;

/**
 * Enter in ChatActivity's input (kind 1) sends the typed text.
 */
public final class ChatKeyListener implements View.OnKeyListener {

    public final int kind;
    public final ChatActivity activity;

    public ChatKeyListener(int kind, ChatActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // Only key-down sends, so one press sends once; returning true for key-up as well keeps
        // Enter from reaching the field.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            ChatActivity.sendMessage(activity, activity.input.getText().toString());
        }
        return true;
    }
}
