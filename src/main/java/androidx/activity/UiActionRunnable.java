package androidx.activity;

import androidx.viewpager.widget.ViewPager;

import app.account.listeners.ProgressActionCallback;
import app.chat.actions.ActionRunnable;
import app.chat.actions.ChatButtonClickListener;
import app.chat.actions.ChatFragment;
import app.chat.actions.ChatLongClickListener;
import app.model.ChatItem;
import chat.amor.account.AccountActivity;
import chat.amor.chat.ChatActivity;
import util.SnackbarAndLists;
import events.WelcomeMessageEvent;
import util.AppUiUtils;

/**
 * The app's UI-thread runnables, chosen by kind. The target is the object that posted it.
 * <ul>
 * <li>16: picture upload started: the account screen shows the progress with its text.</li>
 * <li>17: account screen logout: clears the login state and closes the screen.</li>
 * <li>18: close button long press: empties the current conversation.</li>
 * <li>19 / 21: left / right button: previous / next conversation page.</li>
 * <li>20 / 22: left / right button long press: first / last conversation page.</li>
 * <li>23: shows the pending server welcome line (target: the ActionRunnable of kind 10).</li>
 * <li>24: reloads the tab list of the ChatFragment.</li>
 * </ul>
 */
public final class UiActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UiActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each kind casts the target to its own type, so a target of another type throws
        // ClassCastException.
        switch (kind) {
            case 16: {
                AccountActivity activity = ((ProgressActionCallback) target).activity;
                activity.hideKeyboard();
                activity.dismissDialogs();
                activity.setProgressVisible(true, true);
                activity.progressBar.setIndeterminate(false);
                return;
            }
            case 17: {
                AccountActivity activity = (AccountActivity) target;
                // The login state is cleared before the Google sign-out and the finish, so the
                // screen never closes still logged in.
                activity.session.setLoggedIn(false);
                activity.googleClient.signOut();
                activity.finish();
                // The custom exit animation is set only where transitions are supported. The
                // entering screen uses R.anim.nothing.
                if (AppUiUtils.supportsTransitions()) {
                    activity.overridePendingTransition(chat.amor.R.anim.nothing, chat.amor.R.anim.a_exit_h);
                }
                return;
            }
            case 18: {
                ChatActivity activity = ((ChatLongClickListener) target).chatActivity;
                ChatItem current = activity.currentConversation();
                // With no current conversation there is nothing to clear.
                if (current != null) {
                    activity.clearConversation(current.label);
                }
                return;
            }
            case 19:
            case 21: {
                ChatActivity activity = ((ChatButtonClickListener) target).activity;
                ViewPager pager = activity.pager;
                // Kind 19 steps back one page and 21 forward. From page 0, kind 19 gives -1 and is
                // ignored, so the pager never wraps.
                int page = pager.getCurrentItem() + (kind == 19 ? -1 : 1);
                if (page >= 0 && page < activity.pagerAdapter.getCount()) {
                    pager.setCurrentItem(page, true);
                }
                return;
            }
            case 20:
            case 22: {
                ChatActivity activity = ((ChatLongClickListener) target).chatActivity;
                int count = activity.pagerAdapter.getCount();
                // With no pages, count - 1 would be -1, so the pager is left alone.
                if (count > 0) {
                    activity.pager.setCurrentItem(kind == 20 ? 0 : count - 1, true);
                }
                return;
            }
            case 23: {
                ActionRunnable welcome = (ActionRunnable) target;
                ChatActivity activity = (ChatActivity) welcome.target;
                String text = ((WelcomeMessageEvent) welcome.payload).message;
                // A finishing activity gets no snackbar, and an empty welcome line shows none.
                if (!activity.isFinishing() && !text.isEmpty()) {
                    new SnackbarAndLists(activity.context, activity.mainLayout, text, -1, 0);
                }
                return;
            }
            case 24: {
                ChatFragment fragment = (ChatFragment) target;
                // Until the tab adapter exists there is no list to reload.
                if (fragment.tabAdapter != null) {
                    fragment.tabAdapter.items = fragment.chatsi.getChats();
                    fragment.tabAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }
}
