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
	public final void onItemScrolled(float f, int n) {
	}

	@Override
	public final void onItemSelected(int n) {
		TabPagerAdapter tabAdapter = this.chatActivity.roomList;
		if (tabAdapter!=null) {
			Chatsi chatsi = this.chatActivity.chatsi;
			LinkedList pages = tabAdapter.pages;
			ChatPage page = n<0 ? null : n>=pages.size()?null:(ChatPage)pages.get(n);
			ChatItem chatItem2 = chatsi.getChat(page.getName());
			Chatsi chatsi1 = this.chatActivity.chatsi;
			ChatItem chatItem3 = chatsi1.getChat(chatsi1.cachedString.toLowerCase());
			if (chatItem3!=null) {
				chatItem3.setState(1);
			}
			if (chatItem2!=null) {
				ChatItem chatItem4 = chatItem2;
				String name = chatItem4.label;
				if (chatItem4.unreadCount>0) {
					this.chatActivity.requestInfo(name);
				}
				chatItem4.setState(2);
				Chatsi chatsi2 = this.chatActivity.chatsi;
				chatsi2.cachedString = name.toLowerCase();
				ChatActivity.refreshConversation(this.chatActivity,chatItem4,chatItem4.type!=1);
			}
		}
	}

	@Override
	public final void onItemRemoved(int n) {
	}
}
