/*
 * On a long press of a chat entry, kind 0 takes the sender and message text from the entry,
 * formats the text and posts both as a chat action event on the shared bus. Any other kind returns
 * false without posting, and a kind-0 entry of an unhandled type does the same.
 */
package chat.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.libs.ActionRunnerCallback;

import events.ChatActionEvent;

import text.MessageFormatter;

import app.model.ChatEntry;

import util.AppUiUtils;

public final class EntryLongClickListener implements View.OnLongClickListener {

    public final int kind;

    public final RecyclerView.Adapter owner;
    public final Object item;

    public EntryLongClickListener(RecyclerView.Adapter owner, Object item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        String text;
        String nick;
        int kind = this.kind;
        // Starts as false so an entry of another type reports the press as not consumed.
        boolean handled = false;
        switch (kind) {
            case 0:
                ChatEntry chatEntry = (ChatEntry) this.item;
                int type = chatEntry.type;
                String entryText = chatEntry.text;
                // Types 0 and 5 hold the sender in nick and the message in text; type 3 holds both
                // in text; other types post nothing.
                if (type == 0 || type == 5) {
                    nick = chatEntry.nick;
                    text = entryText;
                } else if (type != 3) {
                    return handled;
                } else {
                    // The limit of 2 keeps later colons in the message: "user1: see 10:30" gives
                    // "user1" and "see 10:30", each trimmed.
                    String[] split = entryText.trim().split(":", 2);
                    nick = split[0].trim();
                    text = split[1].trim();
                }
                String formatted = MessageFormatter.format(text);
                ChatActionEvent chatActionEvent = new ChatActionEvent(nick, formatted);
                AppUiUtils.getEventBus().post(chatActionEvent);
                // true marks the long press as consumed once the event is posted.
                return true;
            default:
                ActionRunnerCallback callback = ((TabsAdapter) owner).host;
                return false;
        }
    }
}
