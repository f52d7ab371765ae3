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
 * The app's two-field holder (app code under a measurement name). As a launcher holder, t is the
 * activity-result launcher and u the callback that gets the next result. As a listener it works by
 * kind: 8 reloads the web view t on pull-to-refresh; 13 hands a session check's result code to
 * ActionRunnable 21 on the UI thread of activity u; 9 is the block list's row listener, where a tap
 * does nothing.
 */
public class k3_2 implements ResultCallback, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback, support.ItemClickSupport.OnItemClickListener {

    public Object t;
    public Object u;
    public final int kind;

    /**
     * Registers for activity results; must run before the activity is created. Each result goes to
     * whatever callback u holds when it arrives.
     */
    public k3_2(ComponentActivity activity, ActivityResultContract contract) {
        this.kind = 0;
        this.t = activity.registerForActivityResult(contract, this);
    }

    public k3_2(Object u, Object t, int kind) {
        this.u = u;
        this.t = t;
        this.kind = kind;
    }

    public k3_2(Object t) {
        this.t = t;
        this.kind = 0;
    }

    @Override
    public void onActivityResult(Object result) {
        if (u != null) {
            ((ActivityResultCallback) u).onActivityResult(result);
        }
    }

    @Override
    public void onRefresh() {
        if (kind == 8) {
            ((WebView) t).reload();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(Integer result) {
        if (kind == 13) {
            ((Activity) u).runOnUiThread(new ActionRunnable(this, 21, result));
        }
    }
}
