/*
 * Handles long clicks on chat screen controls by kind: kinds 0, 1 and 2 post UI actions with codes
 * 18, 20 and 22 to the UI thread, and any other kind toggles the emoji popup. The click is always
 * reported as handled.
 */
package app.chat.actions;

import android.view.View;

import chat.amor.chat.ChatActivity;
import emoji.EmojiPopup;

public final class ChatLongClickListener
implements View.OnLongClickListener {

	public final int kind;
	public final ChatActivity chatActivity;

	public ChatLongClickListener(ChatActivity activity, int kind) {
		this.kind = kind;
		this.chatActivity = activity;
	}

	@Override
	public final boolean onLongClick(View view) {
		switch (this.kind) {
			case 0: {
				ChatActivity activity = this.chatActivity;
				activity.runOnUiThread(new androidx.activity.UiActionRunnable(18, this));
				break;
			}
			case 1: {
				ChatActivity activity = this.chatActivity;
				activity.runOnUiThread(new androidx.activity.UiActionRunnable(20, this));
				break;
			}
			case 2: {
				ChatActivity activity = this.chatActivity;
				activity.runOnUiThread(new androidx.activity.UiActionRunnable(22, this));
				break;
			}
			default: {
				ChatActivity activity = this.chatActivity;
				EmojiPopup popup = activity.emojiPanel;
				// With no popup nothing happens; a popup that is showing is dismissed, and a
				// hidden one is shown.
				if (popup!=null) {
					if (!popup.popupWindow.isShowing()) {
						activity.emojiPanel.show();
						break;
					}
					popup = activity.emojiPanel;
					popup.dismiss();
				}
			}
		}
		return true;
	}
}
