package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.actions.ActionRunnable;
import app.playback.ResultCallback;

/**
 * The app's two-field holder (app code under a measurement name). As a launcher holder, target is
 * the activity-result launcher and receiver the callback that gets the next result. As a listener it
 * works by kind: 8 reloads the web view target on pull-to-refresh; 13 hands a session check's result
 * code to ActionRunnable 21 on the UI thread of activity receiver; 9 is the block list's row listener, where a tap
 * does nothing.
 */
public class HolderCallback implements ResultCallback, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback, support.ItemClickSupport.OnItemClickListener {

    public Object target;
    public Object receiver;
    public final int kind;

    /**
     * Registers for activity results; must run before the activity is created. Each result goes to
     * whatever callback receiver holds when it arrives.
     */
    public HolderCallback(ComponentActivity activity, ActivityResultContract contract) {
        this.kind = 0;
        // registerForActivityResult only works before the activity is started. receiver is null
        // until set, and results arriving before then are dropped.
        this.target = activity.registerForActivityResult(contract, this);
    }

    public HolderCallback(Object receiver, Object target, int kind) {
        this.receiver = receiver;
        this.target = target;
        this.kind = kind;
    }

    /**
     * Kind 0, so refresh and result callbacks do nothing on this instance.
     */
    public HolderCallback(Object target) {
        this.target = target;
        this.kind = 0;
    }

    @Override
    public void onActivityResult(Object result) {
        if (receiver != null) {
            ((ActivityResultCallback) receiver).onActivityResult(result);
        }
    }

    @Override
    public void onRefresh() {
        // Only kind 8 reloads; target must then be the WebView.
        if (kind == 8) {
            ((WebView) target).reload();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(Integer result) {
        // Only kind 13 acts, and receiver must then be an Activity. The result is moved to its UI
        // thread.
        if (kind == 13) {
            ((Activity) receiver).runOnUiThread(new ActionRunnable(this, 21, result));
        }
    }
}
