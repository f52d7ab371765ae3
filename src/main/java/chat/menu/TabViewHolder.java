package chat.menu;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import chat.amor.R;
import chat.amor.emoji.EmojiTextView;
import chat.amor.views.RoundedLetterView;

/**
 * Looks up each view of the tab row once, when the holder is created. If an id is absent from the
 * inflated layout, findViewById returns null and that field stays null, so binding code must cope
 * with missing views.
 */
public final class TabViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout row;
    public final View itemRoot;
    public final RelativeLayout divider;
    public final RoundedLetterView badge;
    public final AppCompatImageView icon;
    public final AppCompatImageView favoriteIcon;
    public final AppCompatImageView typeIcon;
    public final EmojiTextView title;

    public TabViewHolder(View itemView) {
        super(itemView);
        this.itemRoot = itemView;
        this.divider = (RelativeLayout) itemView.findViewById(R.id.tab_content);
        this.row = (RelativeLayout) itemView.findViewById(R.id.tab_layout);
        this.typeIcon = (AppCompatImageView) itemView.findViewById(R.id.tab_icon);
        this.title = (EmojiTextView) itemView.findViewById(R.id.tab_text);
        this.badge = (RoundedLetterView) itemView.findViewById(R.id.tab_alerts);
        this.icon = (AppCompatImageView) itemView.findViewById(R.id.tab_close);
        this.favoriteIcon = (AppCompatImageView) itemView.findViewById(R.id.tab_deny);
    }
}
