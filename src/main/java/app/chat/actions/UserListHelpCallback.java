/*
 * Continues the first-run guide after the main chat bubble. On accept it shows the user-list help
 * bubble, which passes its next step to GuideAgreeListener code 1 and its dismissal to
 * ChatGuideDismissListener code 1; on close it hides the activity's progress view.
 */
package app.chat.actions;

import chat.amor.R;
import chat.amor.chat.ChatActivity;
import app.ui.tutorial.GuideBubbleBuilder;
import app.ui.tutorial.GuideCallback;

public final class UserListHelpCallback implements GuideCallback {

    public final ChatActivity activity;

    public UserListHelpCallback(ChatActivity owner) {
        activity = owner;
    }

    @Override
    public final void onAccepted() {
        // The bubble is anchored on mainLayout with the same 500 ms delay as the bubbles
        // ChatActionTask shows.
        GuideBubbleBuilder helpOne = new GuideBubbleBuilder(activity.context, activity.mainLayout);
        helpOne.showDelay = 500;
        helpOne.setIcon(R.drawable.ic_users);
        helpOne.setTitle(activity.getResources().getString(R.string.help_chat_userlist_title));
        helpOne.setText(activity.getResources().getString(R.string.help_chat_userlist_text));
        helpOne.setNextButton(activity.getResources().getString(R.string.agreed), new GuideAgreeListener(helpOne, 1));
        helpOne.listener = new ChatGuideDismissListener(activity, 1);
        helpOne.show();
    }

    public final void onClosed() {
        activity.setProgressVisible(false);
    }
}
