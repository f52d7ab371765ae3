package ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import chat.amor.chat.ChatActivity;

/**
 * The chat screen's clock: the "HH:mm" time shown on the lines this user sends.
 */
public final class ChatClock {

    public final ChatActivity activity;
    public final int kind;

    public ChatClock(ChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public String timestamp() {
        // A new formatter per call, as a shared SimpleDateFormat is not thread-safe; HH is
        // 24-hour, e.g. 09:05 or 21:40.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }
}
