package app.chat.actions;

import chat.amor.Chatsi;
import chat.amor.chat.ChatActivity;
import app.model.ChatItem;
import chat.menu.TabPagerAdapter;
import pager.PageChangeListener;
import pages.ChatPage;

import java.util.LinkedList;

public final class ContactClickHandler implements PageChangeListener {

	public final ChatActivity chatActivity;

	public ContactClickHandler(ChatActivity activity) {
		this.chatActivity = activity;
	}

	@Override
	public final void onItemScrolled(float positionOffset, int position) {
	}

	@Override
	public final void onItemSelected(int position) {
		TabPagerAdapter tabAdapter = this.chatActivity.roomList;
		if (tabAdapter!=null) {
			Chatsi chatsi = this.chatActivity.chatsi;
			LinkedList pages = tabAdapter.pages;
			ChatPage page = position<0 ? null : position>=pages.size()?null:(ChatPage)pages.get(position);
			ChatItem selectedChat = chatsi.getChat(page.getName());
			Chatsi chatsi1 = this.chatActivity.chatsi;
			ChatItem previousChat = chatsi1.getChat(chatsi1.cachedString.toLowerCase());
			if (previousChat!=null) {
				previousChat.setState(1);
			}
			if (selectedChat!=null) {
				ChatItem chatItem4 = selectedChat;
				String name = chatItem4.label;
				if (chatItem4.unreadCount>0) {
					this.chatActivity.requestInfo(name);
				}
				chatItem4.setState(2);
				Chatsi chatsi2 = this.chatActivity.chatsi;
				chatsi2.cachedString = name.toLowerCase();
				ChatActivity.refreshConversation(this.chatActivity,chatItem4,chatItem4.level!=1);
			}
		}
	}

	@Override
	public final void onItemRemoved(int state) {
	}
}
