package chat.menu;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.q1_2;

import chat.amor.R;
import chat.amor.emoji.EmojiTextView;
import chat.amor.views.RoundedLetterView;

/**
 * Looks up each view of the tab row once, when the holder is created. If an id is absent from the
 * inflated layout, findViewById returns null and that field stays null, so binding code must cope
 * with missing views.
 */
public final class TabViewHolder extends q1_2 {
    public final RelativeLayout tabLayout;
    public final View itemRoot;
    public final RelativeLayout contentLayout;
    public final RoundedLetterView alertsView;
    public final AppCompatImageView closeButton;
    public final AppCompatImageView denyButton;
    public final AppCompatImageView iconView;
    public final EmojiTextView textView;

    public TabViewHolder(View itemView) {
        super(itemView);
        this.itemRoot = itemView;
        this.contentLayout = (RelativeLayout) itemView.findViewById(R.id.tab_content);
        this.tabLayout = (RelativeLayout) itemView.findViewById(R.id.tab_layout);
        this.iconView = (AppCompatImageView) itemView.findViewById(R.id.tab_icon);
        this.textView = (EmojiTextView) itemView.findViewById(R.id.tab_text);
        this.alertsView = (RoundedLetterView) itemView.findViewById(R.id.tab_alerts);
        this.closeButton = (AppCompatImageView) itemView.findViewById(R.id.tab_close);
        this.denyButton = (AppCompatImageView) itemView.findViewById(R.id.tab_deny);
    }
}
