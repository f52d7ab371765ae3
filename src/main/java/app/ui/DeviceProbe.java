package app.ui;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.tutorial.SwipeDeleteCallback;
import chat.amor.views.AdvancedWebView;
import search.SearchQueryListener;

/**
 * Small helper with several roles, chosen by the constructor:
 * swipe-to-delete on a list (first = context, second = list, third = the swipe listener),
 * the terms web view's page listener (kind 12: first = activity, second = refresh layout,
 * third = web view), a content description (kind 4) and the device checks (kind 16).
 */
public final class DeviceProbe implements AdvancedWebView.Listener {
    /**
     * The meaning of first, second and third depends on the constructor used. Each method casts
     * them, so it only works on an instance built by the matching constructor.
     */
    public final Object first;
    public final Object second;
    /**
     * The list and device-check constructors leave third null. It must be set to a
     * SearchQueryListener before the first onSwiped.
     */
    public Object third;
    public final int kind;

    public DeviceProbe(Context context, RecyclerView list) {
        this.first = context;
        this.second = list;
        this.kind = 0;
    }

    public DeviceProbe(Object activity, SwipeRefreshLayout refreshLayout, AdvancedWebView webView, int kind) {
        this.first = activity;
        this.second = refreshLayout;
        this.third = webView;
        this.kind = kind;
    }

    public DeviceProbe(Uri contentUri, ClipDescription description, Uri linkUri, int kind, int flags) {
        this.first = contentUri;
        this.second = description;
        this.third = linkUri;
        this.kind = kind;
    }

    /**
     * second stays null here, so attach() and the page callbacks need one of the other
     * constructors.
     */
    public DeviceProbe(Context context, int kind) {
        this.first = context;
        this.second = null;
        this.kind = kind;
    }

    /** Lets rows of the list be swiped away; each swipe goes to onSwiped. */
    public void attach() {
        // second must be the RecyclerView from the (Context, RecyclerView) constructor, or this
        // cast fails.
        new ItemTouchHelper(new SwipeDeleteCallback(this)).attachToRecyclerView((RecyclerView) second);
    }

    /** A row swiped away: the listener in third closes it. */
    public void onSwiped(int position) {
        ((SearchQueryListener) third).onSwiped(position);
    }

    /** Root check: this build reports none. */
    public boolean isRooted() {
        return false;
    }

    /** App-cloner check: this build reports none. */
    public boolean hasCloneApp() {
        return false;
    }

    /** Kind 12: the refresh spinner stops once the page has loaded. */
    @Override
    public void onPageFinished(String url) {
        ((SwipeRefreshLayout) second).setRefreshing(false);
    }

    /**
     * A failed load also stops the spinner, so a refresh never stays spinning after an error.
     */
    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        ((SwipeRefreshLayout) second).setRefreshing(false);
    }
}
