/*
 * Holds a message row's emoji-capable text view, looked up once at creation and reused on each
 * bind.
 */
package chat.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import chat.amor.R;
import chat.amor.emoji.EmojiTextView;

public final class MessageViewHolder extends RecyclerView.ViewHolder {

    public final EmojiTextView message;

    public MessageViewHolder(View view) {
        super(view);
        this.message = view.findViewById(R.id.item_message);
    }
}
