package app.chat.actions;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupItemClickListener;

import util.AppUiUtils;
import app.model.ChannelUser;
import base.ViewHolder;
import events.DialogUserEvent;
import chat.amor.R;

import util.SnackbarAndLists;

import java.util.ArrayList;

/**
 * Menu ids 0 to 3 filter the list to everyone, build number 1, favorites or blocked users. Any
 * other id changes nothing but still reports the click as handled. A tap on a user row opens the
 * user menu of that user (DialogUserEvent).
 */
public final class UserActionListener implements PopupItemClickListener, ViewHolder.ItemClickListener {
	public final UserListFragment owner;
	
	public UserActionListener(UserListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		String msg;
		switch (item.getItemId()) {
			case 0:
				// Everyone
				owner.userAdapter.setItems(owner.items);
				// In every branch, setItems and userSnapshot receive the same list instance.
				owner.userAdapter.userSnapshot = owner.items;
				// The title is the upper-cased list name without its first character, plus the
				// count. For example, "#lobby" with 5 users gives "LOBBY (5 online)". userListName
				// must not be empty, or substring throws.
				owner.titleView.setText(
                        AppUiUtils.formatText(owner.userListName.toUpperCase().substring(1)
                                + " (" + owner.items.size() + " online)"));
				break;
			case 1:
				// Users with registration numbers
				ArrayList<ChannelUser> regs = new ArrayList<>() ;
				for(ChannelUser next : owner.items) {
					if(next.buildNumber == 1) regs.add(next) ;
				}
				// An empty result leaves the current list and title unchanged. Only the alert is
				// created.
				if(regs.size() > 0) {
					owner.userAdapter.setItems(regs);
					owner.userAdapter.userSnapshot = regs;
					owner.titleView.setText(AppUiUtils.formatText(
							owner.userListName.toUpperCase().substring(1)
									+ " ("  + regs.size() + " online)"));
				} else {
					msg = owner.getResources().getString(R.string.alert_noreg_online);
					new SnackbarAndLists(owner.activity, owner.rootLayout, msg, -1, -1);
				}
				break;
			case 2:
				// Users that are marked as favorites
				ArrayList<ChannelUser> favs = new ArrayList<>() ;
				for(ChannelUser next : owner.items) {
					// Names are trimmed and lower-cased before the favorites check, so case and
					// surrounding spaces don't matter.
					String check = next.name.trim().toLowerCase() ;
					if(SnackbarAndLists.isFavorite(owner.activity, check)) favs.add(next);
				}
				if(favs.size() > 0) {
					owner.userAdapter.setItems(favs);
					owner.userAdapter.userSnapshot = favs;
					owner.titleView.setText(AppUiUtils.formatText(
							owner.userListName.toUpperCase().substring(1)
									+ " ("  + favs.size() + " online)"));
				} else {
					msg = owner.getResources().getString(R.string.alert_nofav_online);
					new SnackbarAndLists(owner.activity, owner.rootLayout, msg, -1, -1);
				}
				break;
			case 3:
				// Users that are on the blocked list
				ArrayList<ChannelUser> blocks = new ArrayList<>() ;
				for(ChannelUser next : owner.items) {
					// The blocked check uses build, not name.
					String check = next.build ;
					if(SnackbarAndLists.isBlocked(owner.activity, check)) blocks.add(next);
				}
				if(blocks.size() > 0) {
					owner.userAdapter.setItems(blocks);
					owner.userAdapter.userSnapshot = blocks;
					owner.titleView.setText(AppUiUtils.formatText(
							owner.userListName.toUpperCase().substring(1)
									+ " ("  + blocks.size() + " online)"));
				} else {
					msg = owner.getResources().getString(R.string.alert_noblock_online);
					new SnackbarAndLists(owner.activity, owner.rootLayout, msg, -1, -1);
				}
				break;
		}
		return true;
	}

	@Override
	public final void onItemClick(ViewGroup parent, View itemView, int position) {
		ChannelUser user = (ChannelUser) owner.userAdapter.items.get(position);
		AppUiUtils.getEventBus().post(new DialogUserEvent(user, owner.userListName));
	}
}
