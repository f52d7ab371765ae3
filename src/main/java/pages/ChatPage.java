/*
 * Builds one conversation page: a FrameLayout filled by a vertical RecyclerView. The constructor
 * leaves adapter null, so getAdapter returns null until a caller assigns it.
 */
package pages;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.menu.ChatMessageAdapter;

/**
 * One conversation's page in ChatActivity's pager: a list of its lines, newest at the bottom.
 */
public class ChatPage extends FrameLayout {

    public final String name;
    public final RecyclerView list;
    public ChatMessageAdapter adapter;

    public ChatPage(Context context, String name) {
        super(context);
        this.name = name;
        list = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps a short list of lines against the bottom edge, with the
        // newest line last.
        layoutManager.setStackFromEnd(true);
        list.setLayoutManager(layoutManager);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public String getName() {
        return name;
    }

    public ChatMessageAdapter getAdapter() {
        return adapter;
    }
}
