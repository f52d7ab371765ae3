/*
 * Runs a chat-screen action for a nick or channel text, selected by kind. Kinds 0 and 1 accept or
 * deny a query from that nick: each shows a snackbar and stores level 1 or 2 under the lowercased
 * nick, and deny also closes the conversation. Kind 2 opens a notice dialog for the nick, kind 3
 * joins a channel after a delay, and any other kind clears the activity's flood tracking for the
 * text.
 */
package app.chat.actions;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatTextView;

import chat.amor.Chatsi;
import chat.amor.R;
import chat.amor.chat.ChatActivity;
import chat.amor.emoji.EmojiEditText;

import app.model.ChatItem;

import util.SnackbarAndLists;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import handlers.NoticeSendClickListener;
import store.ConversationEvents;

public final class ChatMessageRunnable
implements Runnable {

	public final int kind;
	public final ChatActivity chatActivity;
	public final String text;

	public ChatMessageRunnable(ChatActivity activity, String text, int kind) {
        this.kind = kind;
        this.chatActivity = activity;
        this.text = text;
    }

	@Override
	public final void run() {
		switch (this.kind) {
			case 0: {
				ChatActivity activity = this.chatActivity;
				new SnackbarAndLists(activity.context, activity.mainLayout, activity.getResources().getString(R.string.alert_query_accept) + " " + this.text, R.color.colorGreen, -1);
				Chatsi chatsi = this.chatActivity.chatsi;
				// The level is keyed by the lowercased nick, while the snackbar shows the text as
				// given.
				String nick = this.text.toLowerCase();
				chatsi.putLevel(1,nick);
				break;
			}
			case 1: {
				ChatActivity activity = this.chatActivity;
				new SnackbarAndLists(activity.context, activity.mainLayout, activity.getResources().getString(R.string.alert_query_deny) + " " + this.text, R.color.colorRed, -1);
				Chatsi chatsi = this.chatActivity.chatsi;
				String nick = this.text.toLowerCase();
				chatsi.putLevel(2,nick);
				// The conversation is closed with the text in its original case, unlike the level
				// key above.
				ConversationEvents.closeConversation(this.text, true);
				break;
			}
			case 2: {
				// No notice dialog opens for the user's own nick (compared ignoring case), and
				// none opens when there is no current conversation.
				if (!this.text.equalsIgnoreCase(this.chatActivity.chatsi.getNickname())) {
					this.chatActivity.dismissDialogs();
					ChatItem chatItem = this.chatActivity.currentConversation();
					if (chatItem!=null) {
						ChatActivity activity = this.chatActivity;
						View view = LayoutInflater.from(activity.context).inflate(R.layout.dialog_notice,null);
						AppCompatTextView title = view.findViewById(R.id.notice_title);
						EmojiEditText editText = view.findViewById(R.id.notice_text);
						FloatingActionButton button = view.findViewById(R.id.notice_send);
						// The editor gets a text input type with a Send action; the Enter key
						// listener and the send button both receive the same editor, nick and
						// conversation.
						editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
						editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
						editText.setOnKeyListener(new EnterKeyListener(this.chatActivity, editText, this.text, chatItem));
						title.setText(activity.getResources().getString(R.string.send_notice) + ": " + this.text);
						button.setOnClickListener(new NoticeSendClickListener(this.chatActivity, editText, this.text, chatItem));
						// The new dialog replaces whatever the activity's noticeDialog held
						// before.
						activity.noticeDialog = new BottomSheetDialog(activity.context);
						activity.noticeDialog.setContentView(view);
						activity.noticeDialog.setCancelable(true);
						activity.noticeDialog.show();
					}
				}
				break;
			}
			case 3: {
				try {
					String channel;
					// Names of two characters or fewer are ignored: "ab" does nothing, while "abc"
					// waits 500 ms and then joins #abc if the session is initialized.
					if (this.text.length()>2) {
						// The sleep blocks whichever thread runs this action; an interruption or
						// any other exception lands in the catch and is only printed.
						Thread.sleep(500L);
						Chatsi chatsi = this.chatActivity.chatsi;
						channel = "#".concat(this.text);
						if (chatsi.isInitialized()) {
							chatsi.getService().connectionState.joinChannel(channel);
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
				ChatActivity activity = this.chatActivity;
				// Removing the text from floodBlocked and zeroing the start time and count resets
				// flood tracking.
				activity.floodBlocked.remove(this.text);
				activity.floodStart = 0L;
				activity.floodCount = 0;
			}
		}
	}
}
