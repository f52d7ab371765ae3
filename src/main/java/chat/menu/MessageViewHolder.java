package chat.menu;

import android.view.View;

import androidx.recyclerview.widget.q1_2;

import chat.amor.R;
import chat.amor.emoji.EmojiTextView;

/**
 * Holds the emoji-capable text view of one chat line.
 */
public final class MessageViewHolder extends q1_2 {

    public final EmojiTextView message;

    public MessageViewHolder(View view) {
        super(view);
        this.message = view.findViewById(R.id.item_message);
    }
}
