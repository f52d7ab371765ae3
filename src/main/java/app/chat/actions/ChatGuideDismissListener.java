/*
 * Shows one of two guide bubbles over the chat activity's main layout when run. Type 0 explains
 * the chat settings with the settings icon; every other type explains the chat menu with the menu
 * icon. Both use a showDelay of 500 and take their texts from resources. The agree button hands
 * the same bubble to GuideAgreeListener, whose every type calls runAfterLayout on it.
 */
package app.chat.actions;

import chat.amor.R;
import chat.amor.chat.ChatActivity;

import app.ui.tutorial.GuideBubbleBuilder;
import app.ui.tutorial.GuideCallback;

public final class ChatGuideDismissListener implements GuideCallback {
	public final int type;
	public final ChatActivity chatActivity;

	public ChatGuideDismissListener(ChatActivity chatActivity, int type) {
		this.type = type;
		this.chatActivity = chatActivity;
	}

	@Override
	public final void run() {
		// Only 0 has its own branch; 1, 2 or any other value all show the menu tip.
		switch (type) {
			case 0: {
				GuideBubbleBuilder mTipDialog = new GuideBubbleBuilder(chatActivity.context, chatActivity.mainLayout);
				mTipDialog.showDelay = 500;
				mTipDialog.setIcon(R.drawable.ic_settings);
				mTipDialog.setTitle(chatActivity.getResources().getString(R.string.help_chat_settings_title));
				mTipDialog.setText(chatActivity.getResources().getString(R.string.help_chat_settings_text));
				mTipDialog.setNextButton(chatActivity.getResources().getString(R.string.agreed), new GuideAgreeListener(mTipDialog, 0));
				mTipDialog.show();
				return;
			}
			default: {
				GuideBubbleBuilder mTipDialog = new GuideBubbleBuilder(chatActivity.context, chatActivity.mainLayout);
				mTipDialog.showDelay = 500;
				mTipDialog.setIcon(R.drawable.ic_menu);
				mTipDialog.setTitle(chatActivity.getResources().getString(R.string.help_chat_menu_title));
				mTipDialog.setText(chatActivity.getResources().getString(R.string.help_chat_menu_text));
				// Type 3 reaches GuideAgreeListener's default branch, which behaves exactly like
				// its case 0.
				mTipDialog.setNextButton(chatActivity.getResources().getString(R.string.agreed), new GuideAgreeListener(mTipDialog, 3));
				mTipDialog.show();
				return;
			}
		}
	}
}
