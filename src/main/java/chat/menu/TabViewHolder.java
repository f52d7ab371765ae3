/*
 * Looks up a tab row's views once, when the holder is built, and keeps them in final fields. These
 * are the root, the content and layout containers, the type icon, the title, the alert badge, and
 * the close and deny icons. Binding code can then reach each view without calling findViewById
 * again for every bind.
 */
package chat.menu;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import chat.amor.R;
import chat.amor.emoji.EmojiTextView;
import chat.amor.views.RoundedLetterView;

public final class TabViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout row;
    /**
     * The same view the ViewHolder base class keeps as itemView.
     */
    public final View itemRoot;
    public final RelativeLayout content;
    public final RoundedLetterView badge;
    public final AppCompatImageView closeIcon;
    public final AppCompatImageView denyIcon;
    public final AppCompatImageView typeIcon;
    public final EmojiTextView title;

    public TabViewHolder(View itemView) {
        super(itemView);
        this.itemRoot = itemView;
        this.content = itemView.findViewById(R.id.tab_content);
        this.row = itemView.findViewById(R.id.tab_layout);
        this.typeIcon = itemView.findViewById(R.id.tab_icon);
        this.title = itemView.findViewById(R.id.tab_text);
        this.badge = itemView.findViewById(R.id.tab_alerts);
        this.closeIcon = itemView.findViewById(R.id.tab_close);
        this.denyIcon = itemView.findViewById(R.id.tab_deny);
    }
}
