package workers;

import android.text.SpannableString;
import android.text.TextUtils;

import app.model.ChatEntry;
import app.model.ChatItem;
import chat.amor.chat.ChatActivity;
import chat.menu.ChatMessageAdapter;
import text.TextSpans;
import util.ColorUtils;

/**
 * Conversation list changes on ChatActivity's UI thread. Kind 10: a new line for a conversation
 * (styled for display, kept as the conversation's last line), counted as unread unless it is the
 * one shown. Kind 9: the lines of a blocked nick are taken out
 * of a conversation.
 */
public final class UiRunnable implements Runnable {

    public final ChatActivity activity;
    public final ChatEntry entry;
    public final ChatItem conversation;
    public final String name;
    public final int kind;

    /**
     * For kind 10. The name stays null.
     */
    public UiRunnable(ChatActivity activity, ChatEntry entry, ChatItem conversation, int kind) {
        this.activity = activity;
        this.entry = entry;
        this.conversation = conversation;
        this.name = null;
        this.kind = kind;
    }

    /**
     * For kind 9. The entry stays null.
     */
    public UiRunnable(ChatActivity activity, ChatItem conversation, String name, int kind) {
        this.activity = activity;
        this.entry = null;
        this.conversation = conversation;
        this.name = name;
        this.kind = kind;
    }

    /**
     * The line as shown: the nick in its colour (the one the tab list gives it), then the text
     * without IRC codes, in the entry's colour unless that is -1 (the theme's text colour).
     */
    static SpannableString styled(ChatEntry entry, boolean dark) {
        CharSequence text = TextSpans.parseSpan(entry.text);
        if (entry.color != -1) {
            // toString drops any spans parseSpan added, so the entry's colour replaces them all.
            text = TextSpans.colored(text.toString(), entry.color);
        }
        if (entry.nick != null) {
            // The colour is keyed on nick and ident together, so the same user gets the same
            // colour here as in the tab list.
            String key = ColorUtils.fingerprint(entry.nick, entry.ident);
            int color = dark ? ColorUtils.getDarkColor(key) : ColorUtils.getLightColor(key);
            text = TextUtils.concat(TextSpans.colored(entry.nick, color), ": ", text);
        }
        return new SpannableString(text);
    }

    @Override
    public void run() {
        if (conversation.page == null) {
            // With no page, nothing changes: a kind 10 line is then not kept as conversation.entry
            // and is not counted as unread.
            return;
        }
        ChatMessageAdapter adapter = conversation.page.getAdapter();
        if (kind == 10) {
            // Styled once and cached on the entry. A later theme change does not restyle lines
            // that are already cached.
            if (entry.styledText == null) {
                entry.styledText = styled(entry, activity.darkTheme);
            }
            conversation.entry = entry;
            adapter.visibleEntries.add(entry);
            adapter.notifyDataSetChanged();
            // Compared by identity: only the very conversation object shown is exempt from the
            // unread count.
            if (activity.currentConversation() != conversation) {
                conversation.unreadCount++;
            }
        } else {
            // Walks backwards so a removal does not shift the lines still to be visited.
            for (int i = adapter.visibleEntries.size() - 1; i >= 0; i--) {
                ChatEntry line = (ChatEntry) adapter.visibleEntries.get(i);
                // Lines without a nick are always kept. The nick match ignores case.
                if (line.nick != null && line.nick.equalsIgnoreCase(name)) {
                    adapter.visibleEntries.remove(i);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
