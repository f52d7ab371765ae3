/*
 * Holds the name, user count and topic views of a channel row for reuse.
 */
package chat.menu;

import androidx.appcompat.widget.AppCompatTextView;

import chat.amor.emoji.EmojiTextView;

public final class RoomListViewHolder {
    public AppCompatTextView chanName;
    public AppCompatTextView chanUsers;
    public EmojiTextView chanTopic;
}
