/*
 * When run, shows a guide bubble about reporting in the chat, with the block icon and a showDelay
 * of 500, anchored to the activity's main layout. Its agree button gives the bubble to
 * GuideAgreeListener with type 1, which calls runAfterLayout on it.
 */
package app.chat.actions;

import app.ui.tutorial.GuideBubbleBuilder;
import app.ui.tutorial.GuideCallback;
import chat.amor.R;
import chat.amor.chat.ChatActivity;

public final class ChatHost implements GuideCallback {
	public final ChatActivity chatActivity;

	public ChatHost(ChatActivity chatActivity) {
		this.chatActivity = chatActivity;
	}

	@Override
	public final void run() {
		GuideBubbleBuilder mTipDialog = new GuideBubbleBuilder(chatActivity.context, chatActivity.mainLayout);
		mTipDialog.showDelay = 500;
		mTipDialog.setIcon(R.drawable.ic_block);
		mTipDialog.setTitle(chatActivity.getResources().getString(R.string.help_chat_report_title));
		mTipDialog.setText(chatActivity.getResources().getString(R.string.help_chat_report_text));
		mTipDialog.setNextButton(chatActivity.getResources().getString(R.string.agreed), new GuideAgreeListener(mTipDialog, 1));
		mTipDialog.show();
	}
}
