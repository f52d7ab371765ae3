/*
 * Dims the send button while the input holds nothing but whitespace. After each edit the trimmed
 * text sets its alpha: 0.5 when empty, 1.0 otherwise. The other two callbacks do nothing.
 */
package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import chat.amor.chat.ChatActivity;

/**
 * Watches ChatActivity's input (kind 1): the send button is shown enabled only while there is
 * text to send.
 */
public final class SendButtonTextWatcher implements TextWatcher {

    public final ChatActivity activity;
    public final int kind;

    public SendButtonTextWatcher(ChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Nothing happens while sendButton is still null, and only the alpha is set here, not the
        // enabled state.
        if (activity.sendButton != null) {
            activity.sendButton.setAlpha(text.toString().trim().isEmpty() ? 0.5F : 1.0F);
        }
    }
}
