/*
 * Runs one UI step chosen by kind, casting owner and payload to what that kind needs. Kinds 25 to
 * 29 act on ChatActivity directly with an event payload. The account kinds only locate the
 * AccountActivity, either directly or through the callback that posted the step, and hand kind and
 * payload to its runStep. Unknown kinds do nothing.
 */
package androidx.appcompat.widget;

import util.SnackbarAndLists;

import app.account.listeners.AccountActionCallback;
import app.account.listeners.AccountActionCallbackAlt;
import app.account.listeners.ProgressActionCallback;
import chat.amor.account.AccountActivity;
import chat.amor.chat.ChatActivity;
import events.DialogUserEvent;
import events.MessageClickEvent;
import events.ProfileUserEvent;
import events.SelectEvent;
import events.SnackBarEvent;
import util.AppUiUtils;

/**
 * The app's UI-thread steps, one per kind. ChatActivity: 25 a tapped chat line (reply to the
 * sender, or put the quoted text into the input), 26 the user dialog, 27 a user's profile, 28 show
 * a conversation, 29 a snackbar. The account screen's kinds (11, 14-21, 23) are its request
 * results.
 */
public final class UiStepRunnable implements Runnable {

    public final Object owner;
    public final int kind;
    public final Object payload;

    public UiStepRunnable(Object owner, int kind, Object payload) {
        this.owner = owner;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 25: {
                ChatActivity activity = (ChatActivity) owner;
                MessageClickEvent event = (MessageClickEvent) payload;
                // A line with null or empty text inserts the sender's nick. Otherwise the text
                // replaces the whole input and the cursor moves to its end, so text "hi" leaves
                // the selection at 2.
                if (event.text == null || event.text.isEmpty()) {
                    AppUiUtils.insertNick(event.nick, activity.input);
                } else {
                    activity.input.setText(event.text);
                    activity.input.setSelection(activity.input.getText().length());
                }
                break;
            }
            case 26: {
                DialogUserEvent event = (DialogUserEvent) payload;
                ((ChatActivity) owner).showUserDialog(event.user, event.title);
                break;
            }
            case 27:
                ((ChatActivity) owner).startProfileTask(((ProfileUserEvent) payload).user);
                break;
            case 28: {
                ChatActivity activity = (ChatActivity) owner;
                int position = ((SelectEvent) payload).position;
                // The top fragment is popped before the page switch. An out-of-range position,
                // such as 5 with 3 pages, only pops.
                activity.popFragment();
                if (position >= 0 && position < activity.pagerAdapter.getCount()) {
                    activity.pager.setCurrentItem(position, true);
                }
                break;
            }
            case 29: {
                ChatActivity activity = (ChatActivity) owner;
                SnackBarEvent event = (SnackBarEvent) payload;
                // Building the SnackbarAndLists shows it with the event's colour, and the object
                // itself is not kept.
                new SnackbarAndLists(activity.context, activity.mainLayout, event.text, event.color, -1);
                break;
            }
            // Kinds 19 and 20 expect the AccountActivity itself as owner. The other account kinds
            // expect the callback that posted them, so owner's type must match the kind's group or
            // the cast throws ClassCastException.
            case 19:
            case 20:
                ((AccountActivity) owner).runStep(kind, payload);
                break;
            case 11:
            case 16:
            case 23:
                ((AccountActionCallback) owner).activity.runStep(kind, payload);
                break;
            case 15:
            case 18:
            case 21:
                ((AccountActionCallbackAlt) owner).activity.runStep(kind, payload);
                break;
            case 14:
            case 17:
                ((ProgressActionCallback) owner).activity.runStep(kind, payload);
                break;
            default:
                break;
        }
    }
}
