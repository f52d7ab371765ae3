package chat.amor.views;

import androidx.recyclerview.widget.LinearLayoutManager;

import decor.AppContextHolder;

/**
 * Vertical list layout of the user list.
 */
public class ChatsiLayoutManager extends LinearLayoutManager {

    public ChatsiLayoutManager() {
        // AppContextHolder.context must already be set by Chatsi.onCreate, or this is built with
        // null.
        super(AppContextHolder.context, VERTICAL, false);
    }
}
