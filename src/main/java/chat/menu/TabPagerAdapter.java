/*
 * Feeds ChatPage views held in pages to a ViewPager, using each page object itself as the key that
 * instantiateItem returns and isViewFromObject checks. Titles are built by looking the page's name
 * up in the Chatsi singleton.
 */
package chat.menu;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import chat.amor.Chatsi;
import app.model.ChatItem;
import pages.ChatPage;

import java.util.LinkedList;

/**
 * Pager of ChatPage objects held in pages.
 */
public final class TabPagerAdapter extends PagerAdapter {

	public final LinkedList pages;

	public TabPagerAdapter() {
		super();

		this.pages = new LinkedList();
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		StringBuilder sb = new StringBuilder();
		String label = "";

		ChatPage page = null;
		if (position >= 0 && position < pages.size()) {
			page = (ChatPage) this.pages.get(position);
		}

		Chatsi chatsi = Chatsi.getInstance();
		ChatItem currentChat = chatsi.getChat(page.getName());

		if (currentChat != null) {

			// For types 1 and 3 the label is lower-cased and its first letter raised, with a
			// leading # keeping the next character upper too: "#ANDROID" gives "#Android", "lobby"
			// gives "Lobby"; other types keep the label, and no matching chat gives an empty
			// title.
			if (currentChat.getType() == 3 || currentChat.getType() == 1) {
				String name = currentChat.getLabel().toLowerCase();
				if (name.startsWith("#")) {
					sb.append(name.substring(0, 2).toUpperCase());
					sb.append(name.substring(2));

					label = sb.toString();
				} else {
					sb.append(name.substring(0, 1).toUpperCase());
					sb.append(name.substring(1));
					label = sb.toString();
				}
			} else {
				label = currentChat.getLabel();
			}

		}

		return label;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public final int getCount() {
		return this.pages.size();
	}

	@Override
	public final int getItemPosition(Object object) {
		// POSITION_NONE makes pages be rebuilt on every data change.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// A page view may still be attached from an earlier instantiation, and Android does not
		// allow adding a view that already has a parent, so it is detached first.
		final View view = (ChatPage) pages.get(position);

		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}

		container.addView(view);
		return view;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as the
		// key.
		return view == ((ChatPage) object);
	}
}
