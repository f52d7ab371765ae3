/*
 * Handles a tap on a chat entry in one of three ways, chosen by the kind given at construction:
 * removing the entry as a favourite, asking to ignore its sender, or starting a reply or private
 * chat. Each branch builds an event from the entry's fields and posts it on the shared event bus,
 * where other code acts on it. Only the first branch also changes the owning adapter, removing the
 * entry from both its lists and refreshing the view.
 */
package chat.menu;

import android.view.View;

import events.IgnoreUserEvent;
import events.MessageClickEvent;
import events.PrivateMessageEvent;
import events.RemoveFavoriteEvent;

import app.model.ChatEntry;

import util.AppUiUtils;

public final class EntryClickListener implements View.OnClickListener {
    /**
     * 0 removes the entry as a favourite, 1 ignores its sender, and any other value dispatches on
     * the entry's type.
     */
    public final int kind;

    public final ChatEntry entry;
    public final ChatMessageAdapter owner;

    public EntryClickListener(ChatMessageAdapter owner, ChatEntry entry, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ChatEntry chatEntry = entry;
        switch (kind) {
            case 0:
                ChatMessageAdapter chatAdapter = owner;
                // The row has to be read before the removal, because indexOf no longer finds the
                // entry once it is gone.
                int row = chatAdapter.visibleEntries.indexOf(chatEntry);
                chatAdapter.visibleEntries.remove(chatEntry);
                // Removing from both lists keeps the shown rows and the full set in step, so the
                // entry does not come back when the visible list is rebuilt.
                chatAdapter.entries.remove(chatEntry);
                chatAdapter.notifyItemRemoved(row);
                chatAdapter.notifyDataSetChanged();
                String nick = chatEntry.nick;
                RemoveFavoriteEvent removeFavoriteEvent = new RemoveFavoriteEvent(nick);
                AppUiUtils.getEventBus().post(removeFavoriteEvent);
                return;
            case 1:
                String ignoredNick = chatEntry.nick;
                IgnoreUserEvent ignoreUserEvent = new IgnoreUserEvent(ignoredNick);
                AppUiUtils.getEventBus().post(ignoreUserEvent);
                return;
            default:
                int type = chatEntry.type;
                String channel = chatEntry.ident;
                String text = chatEntry.text;
                // Types 0 and 5 carry the sender in nick, so the reply draft quotes the line: nick
                // "user1" and text "hi" give the draft "user1: hi".
                if (type == 0 || type == 5) {
                    String senderNick = chatEntry.nick;
                    String quoted = senderNick + ": " + text;
                    MessageClickEvent chatMessageEvent = new MessageClickEvent(senderNick, channel, quoted);
                    AppUiUtils.getEventBus().post(chatMessageEvent);
                    return;
                } else if (type == 2) {
                    // Type 2 starts its text with the nick: " user1 joined " is trimmed and split
                    // at the first space into "user1", and the draft is left empty.
                    String targetNick = text.trim().split(" ", 2)[0];
                    MessageClickEvent chatMessageEvent = new MessageClickEvent(targetNick, channel, "");
                    AppUiUtils.getEventBus().post(chatMessageEvent);
                    return;
                } else if (type == 3) {
                    // Type 3 text has the form "nick: message", so the trimmed part before the
                    // first colon becomes the private-chat target.
                    String targetNick = text.trim().split(":", 2)[0].trim();
                    PrivateMessageEvent privateMessageEvent = new PrivateMessageEvent(targetNick);
                    AppUiUtils.getEventBus().post(privateMessageEvent);
                    return;
                } else {
                    return;
                }
        }
    }
}
