package search;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.PopupItemClickListener;

import app.account.listeners.AccountActionCallbackAlt;
import app.account.listeners.AccountFragment;
import app.chat.actions.ChatFragment;
import app.chat.actions.UserListFragment;
import app.chat.actions.WebPageFragment;
import app.libs.ActionRunnerCallback;
import chat.amor.account.AccountActivity;

/**
 * Request holder and small listener in one class. The kind chooses the role:
 * 15 photo popup menu of the account screen, 16 swipe on a chat tab, 17 user list search,
 * 18 web page listener, 19 nick check, 20 like, 21 register, 22 upload progress of an ApiTask.
 * As a request holder, listener receives the result of the ApiTask it is passed to.
 */
public final class SearchQueryListener implements PopupItemClickListener, SearchView.OnQueryTextListener, chat.amor.views.AdvancedWebView.Listener {
    public final int kind;
    public final Object target;
    // Result listener of the request this holder is passed to.
    public Object listener;

    public SearchQueryListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Leaves target null, for the holders whose role reads only listener.
     */
    public SearchQueryListener(int kind, int unused) {
        this(kind, null);
    }

    /**
     * Kind 15: item 0 changes the account picture, item 1 deletes it.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Kind 15 needs target to be an AccountFragment whose host is an AccountActivity; other
        // types throw ClassCastException.
        AccountFragment holder = (AccountFragment) target;
        AccountActivity activity = (AccountActivity) holder.host;
        // Item 0 calls showRules; every other id, not only 1, sends the request below.
        if (item.getItemId() == 0) {
            activity.showRules();
        } else {
            // The listener is set before startTask, so the result has somewhere to go; the stored
            // nick and password are sent.
            ActionRunnerCallback request = new ActionRunnerCallback(15, 0);
            request.listener = new AccountActionCallbackAlt(activity, 1);
            request.startTask(holder.session.getNick(), holder.session.getPassword());
        }
        // True marks the click as handled.
        return true;
    }

    /**
     * Kind 16: a chat tab swiped away is closed.
     */
    public final void onSwiped(int position) {
        ((ChatFragment) target).tabAdapter.removeItem(position);
    }

    /**
     * Kind 17: the user list is filtered while the query is typed.
     */
    @Override
    public final boolean onQueryTextChange(String query) {
        ((UserListFragment) target).userAdapter.getFilter().filter(query);
        // Filtering runs on every change, an empty query included; true tells SearchView the
        // change is handled.
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // False leaves submit to SearchView's default handling; the list is already filtered while
        // typing.
        return false;
    }

    /**
     * Kind 18: the refresh indicator stops once the page has loaded.
     */
    public final void onPageFinished(String url) {
        ((WebPageFragment) target).swipeLayout.setRefreshing(false);
    }

    /**
     * Kind 18: the refresh indicator stops when the page fails too.
     */
    public final void onPageError(int errorCode, String description, String failingUrl) {
        ((WebPageFragment) target).swipeLayout.setRefreshing(false);
    }
}
