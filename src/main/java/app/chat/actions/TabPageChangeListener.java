package app.chat.actions;

import chat.amor.Chatsi;
import chat.amor.chat.ChatActivity;
import app.model.ChatItem;
import chat.menu.TabPagerAdapter;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import pages.ChatPage;

import java.util.LinkedList;

/**
 * Keeps the current chat in step with the selected tab. The chat being left gets state 1, the
 * selected one gets state 2 and becomes chatsi.currentChat.
 */
public final class TabPageChangeListener implements OnPageChangeListener {

	public final ChatActivity chatActivity;

	public TabPageChangeListener(ChatActivity activity) {
		this.chatActivity = activity;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		TabPagerAdapter tabAdapter = this.chatActivity.pagerAdapter;
		// Before the pager adapter exists, a page selection changes nothing.
		if (tabAdapter!=null) {
			Chatsi chatsi = this.chatActivity.chatsi;
			LinkedList pages = tabAdapter.pages;
			ChatPage page = position<0 ? null : position>=pages.size()?null:(ChatPage)pages.get(position);
			ChatItem selectedChat = chatsi.getChat(page.getName());
			ChatItem previousChat = chatsi.getChat(chatsi.currentChat.toLowerCase());
			if (previousChat!=null) {
				previousChat.setState(1);
			}
			if (selectedChat!=null) {
				String name = selectedChat.label;
				if (selectedChat.unreadCount>0) {
					this.chatActivity.clearUnread(name);
				}
				selectedChat.setState(2);
				// Stored lowercased, the same form used when it is read back as previousChat on
				// the next selection.
				chatsi.currentChat = name.toLowerCase();
				ChatActivity.refreshConversation(this.chatActivity,selectedChat,selectedChat.type!=1);
			}
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
