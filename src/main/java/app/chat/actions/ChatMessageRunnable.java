package app.chat.actions;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import chat.amor.Chatsi;
import chat.amor.R;
import chat.amor.chat.ChatActivity;
import chat.amor.emoji.EmojiEditText;

import app.model.ChatItem;

import com.google.android.gms.internal.ads.ml;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import handlers.NoticeSendClickListener;
import store.ConversationEvents;

public final class ChatMessageRunnable
implements Runnable {

	public final int kind;
	public final ChatActivity chatActivity;
	public final String text;

	public ChatMessageRunnable(ChatActivity activity, String message, int n) {
        this.kind = n;
        this.chatActivity = activity;
        this.text = message;
    }

	@Override
	public final void run() {
		switch (this.kind) {
			case 0: {
				ChatActivity c = this.chatActivity;
				new ml(c.context, c.mainLayout, c.getResources().getString(R.string.alert_query_accept) + " " + this.text, R.color.colorGreen, -1);
				Chatsi chatsi = this.chatActivity.chatsi;
				String string = this.text.toLowerCase();
				chatsi.putLevel(1,string);
				break;
			}
			case 1: {
				ChatActivity c = this.chatActivity;
				new ml(c.context, c.mainLayout, c.getResources().getString(R.string.alert_query_deny) + " " + this.text, R.color.colorRed, -1);
				Chatsi chatsi = this.chatActivity.chatsi;
				String string = this.text.toLowerCase();
				chatsi.putLevel(2,string);
				ConversationEvents.closeConversation(this.text, true);
				break;
			}
			case 2: {
				if (!this.text.equalsIgnoreCase(this.chatActivity.chatsi.getSessionId())) {
					this.chatActivity.dismissDialogs();
					ChatItem chatItem = this.chatActivity.currentConversation();
					if (chatItem!=null) {
						ChatActivity c = this.chatActivity;
						View view = LayoutInflater.from(c.context).inflate(R.layout.dialog_notice,null);
						AppCompatTextView title = view.findViewById(R.id.notice_title);
						EmojiEditText editText = view.findViewById(R.id.notice_text);
						FloatingActionButton button = view.findViewById(R.id.notice_send);
						editText.setImeOptions(4);
						editText.setRawInputType(1);
						editText.setOnKeyListener(new EnterKeyListener(this.chatActivity, editText, this.text, chatItem));
						title.setText(c.getResources().getString(R.string.send_notice) + ": " + this.text);
						button.setOnClickListener(new NoticeSendClickListener(this.chatActivity, editText, this.text, chatItem));
						ChatActivity chatActivity = this.chatActivity;
						chatActivity.fileDialog = new BottomSheetDialog(chatActivity.context);
						chatActivity.fileDialog.setContentView(view);
						chatActivity.fileDialog.setCancelable(true);
						chatActivity.fileDialog.show();
					}
				}
				break;
			}
			case 3: {
				try {
					String string;
					if (this.text.length()>2) {
						Thread.sleep(500L);
						Chatsi chatsi = this.chatActivity.chatsi;
						string = "#".concat(this.text);
						if (chatsi.isInitialized()) {
							chatsi.getService().connectionState.joinChannel(string);
						}
					}
					break;
				}
				catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
			default: {
				ChatActivity c = this.chatActivity;
				String string = this.text;
				c.floodBlocked.remove(string);
				c.floodStart = 0L;
				c.floodCount = 0;
			}
		}
	}
}
