package app.ui;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.PopupItemClickListener;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.actions.ActionRunnable;
import app.chat.actions.ChatHost;
import app.chat.actions.UserListHelpCallback;
import app.account.listeners.AccountFragment;
import app.playback.ApiTask;
import app.playback.ProfileTask;

import chat.amor.R;
import chat.amor.account.AccountActivity;
import chat.amor.chat.ChatActivity;
import chat.amor.views.AdvancedWebView;
import chat.amor.views.ProfileImageView;

import compat.ColorResolver;

import dialogs.DialogBuilder;

import util.AppUiUtils;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.internal.ads.ct;
import com.google.android.gms.internal.ads.q6_2;
import com.google.android.gms.internal.ads.MediationNativeAd;
import com.google.android.gms.internal.ads.u11;
import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.internal.measurement.HolderCallback;
import com.google.android.gms.internal.measurement.l7_2;
import com.google.android.gms.internal.measurement.m7_2;
import com.google.android.gms.internal.measurement.z8;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Callback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import m0.l2_2;
import m0.m2_2;
import m0.n2_2;
import m0.o2_2;

import w4.b2_2;
import w4.c3_2;
import w4.i1_2;
import w4.k2_2;
import w4.q1_2;
import w4.x3_2;
import w4.y1_2;

/**
 * kind picks the behaviour and what payload holds. Each method casts payload to the type it
 * expects, so a mismatched kind and payload throws ClassCastException.
 */
public class Dispatcher implements k.m_2, e0.m_2, k1.d_2, Callback, PopupItemClickListener, q6_2, u11, f4.k_2, u4.l0_2, m0.y_2  {
    public static String TAG;
    public int kind;
    public Object payload;
    // Result listener of the request this holder is passed to.
    public Object listener;
    public Dispatcher(int kind) {
        this.kind=kind;
    }
    public Dispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload=payload;
    }
    public Dispatcher(Context context, android.view.GestureDetector.OnGestureListener listener) {
        this.kind = 6;
        this.payload= new k2.f_2(context,listener);
    }
    public Dispatcher(Uri first, ClipDescription items, Uri last) {
        this.kind = 8;
        // API 25 and up gets p0.e_2; older versions get a DeviceProbe built from the same URIs.
        if (Build.VERSION.SDK_INT >= 25) {
            this.payload = new p0.e_2(first, items, last);
        } else {
            this.payload = new DeviceProbe(first, items, last,4, 0);
        }
    }
    public Dispatcher(Window window, View view) {
        this.kind = 7;
        // One implementation per API level, checked from highest to lowest: 30, 26, 23, 20, then a
        // fallback.
        if (Build.VERSION.SDK_INT >= 30)
            this.payload = new o2_2(window);
        else if (Build.VERSION.SDK_INT >= 26)
            this.payload = new n2_2(window, view);
        else if (Build.VERSION.SDK_INT >= 23)
            this.payload = new m2_2(window, view);
        else if (Build.VERSION.SDK_INT >= 20)
            this.payload = new l2_2(window, view);
        else
            this.payload = new y5.e_2(5);
    }


    public Dispatcher(TextView payload) {
        this.kind = 10;
        // Null is rejected at construction, not at first use.
        if (payload != null) {
            this.payload = new w0.i_2(payload);
        } else {
            throw new NullPointerException("textView cannot be null");
        }
    }
    public Dispatcher(Context context, android.view.GestureDetector.OnGestureListener listener,int x) {

        // x is ignored; the result matches the two-argument constructor (kind 6).
        this(context,listener);

    }

    public Dispatcher(SignInHubActivity activity) {
        this.kind = 23;

        this.payload =activity;
    }

    public Dispatcher(b2_2 source) {
        this.kind = 27;
        u4.v_2.y(source);
        this.payload = source;
    }

    @Override
    public final void onError() {
        switch (kind) {
            // kind 12 restores the layout and hides progress on both error and success.
            case 12: {
                ((AccountFragment) payload).mainLayout.setVisibility(View.VISIBLE);
                ((AccountFragment) payload).fabMenu.setVisibility(View.VISIBLE);
                ((AccountActivity) ((AccountFragment) payload).host).setProgressVisible(false, false);
                break;
            }
            default: {
                // On error the chained loadCallback still receives onSuccess, so it sees the load
                // as finished either way.
                Dispatcher callback = ((ProfileImageView) payload).loadCallback;
                if (callback != null) {
                    callback.onSuccess();
                }
                break;
            }
        }
    }

    @Override
    public void b(int position) {

    }

    @Override
    public final void e(MediationNativeAd mediationNativeAd) {
        ((ct) payload).c(mediationNativeAd);
    }

    @Override
    public void g(int value) {

    }

    @Override
    public final void c() {

        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void f(int resultCode, Object resultModel) {
        v7.q_2.p.f(resultCode, resultModel);

        ((ProfileInstallReceiver) payload).setResultCode(resultCode);
    }

    @Override
    public final Object h() {
        final Application application = (Application) ((u4.m0_2) payload).h();
        return new u4.e_2(application);
    }

    @Override
    public final void onSuccess() {
        switch (kind) {
            case 12: {
                ((AccountFragment) payload).mainLayout.setVisibility(View.VISIBLE);
                ((AccountFragment) payload).fabMenu.setVisibility(View.VISIBLE);
                ((AccountActivity) ((AccountFragment) payload).host).setProgressVisible(false, false);
                break;
            }
            case 16:
                // For kind 16, payload is an ActionRunnable whose target is a ProfileTask.
                UserListHelpCallback helpCallback = ((ProfileTask) ((ActionRunnable) payload).target).callback;
                if (helpCallback != null) {
                    helpCallback.onClosed();
                }
                break;
            default: {
                Dispatcher callback = ((ProfileImageView) payload).loadCallback;
                if (callback != null) {
                    callback.onSuccess();
                }
                break;
            }
        }
    }

    @Override
    public final m0.k2_2 p(View v, m0.k2_2 insets) {
        f5.f_2 dialog = (f5.f_2) payload;
        // The previous edge callback is removed before a new one is built for these insets, so
        // only one stays registered.
        if (dialog.D != null) {
            dialog.w.removeBottomSheetCallback(dialog.D);
        }
        ((f5.f_2) payload).D =
                new f5.e_2(((f5.f_2) payload).z, insets);
        ((f5.f_2)payload).D.e(((f5.f_2) payload).getWindow());
        final f5.e_2 edgeCallback = ((f5.f_2) payload).D;
        final BottomSheetBehavior behavior = ((f5.f_2) payload).w;
        final ArrayList list = new ArrayList();

        // The contains check keeps the callback list free of duplicates.
        if (!list.contains(edgeCallback)) {
            behavior.addBottomSheetCallback(edgeCallback);

        }
        // Insets are returned unchanged; this listener does not consume them.
        return insets;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Only item ids 0 and 1 act; any other id still returns true, marking the click handled.
        switch (item.getItemId()) {
            case 0: {
                ((ChatHost) payload).chatActivity.setMainMenuVisible(false);
                ((ChatHost) payload).chatActivity.openFragment("fragment_web");
                break;
            }
            case 1: {
                ((ChatHost) payload).chatActivity.setMainMenuVisible(false);
                ChatActivity activity = ((ChatHost) payload).chatActivity;
                activity.dismissDialogs();
                View view = LayoutInflater.from(activity.context).inflate(R.layout.dialog_tos, null);
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
                AdvancedWebView webView = (AdvancedWebView) view.findViewById(R.id.webview);
                DeviceProbe webListener = new DeviceProbe(activity, refreshLayout, webView, 12);
                webView.activityRef = new WeakReference<>(activity);
                webView.listener = webListener;
                webView.requestCode = 51426;
                refreshLayout.setOnRefreshListener(new HolderCallback(activity, webView, 8));
                webView.setMixedContentAllowed(false);
                webView.loadUrl(app.playback.HttpHelper.resolve("https://service.example/terms.php?lang=" + activity.settings.getLanguage()));
                // The spinner shows at once while the page loads; pulling to refresh reloads
                // webView.
                refreshLayout.setRefreshing(true);
                refreshLayout.setColorSchemeColors(ColorResolver.getColor(activity.context, R.color.colorMain),
                        ColorResolver.getColor(activity.context, R.color.colorMainDark),
                        ColorResolver.getColor(activity.context, R.color.colorMain));
                DialogBuilder builder = new DialogBuilder(activity.context);
                builder.setView(view);
                builder.setCancelable(true);
                builder.background = AppUiUtils.dialogBackground(activity.context, activity.darkTheme);
                (activity.termsDialog = builder.create()).show();
                break;
            }
        }
        return true;
    }

    @Override
    public final boolean m(final android.view.Menu menu, final MenuItem menuItem) {
        Toolbar toolbar = (Toolbar) payload;
        toolbar.getClass();
        return false;
    }

    @Override
    public final void r(android.view.Menu menu) {
        androidx.appcompat.widget.AppActionMenuPresenter presenter = null;
        final boolean state = presenter != null && presenter.h();
        if (!state) {
            final Iterator iterator = new CopyOnWriteArrayList().iterator();
            if (iterator.hasNext()) {
                f1.a_2.u(iterator.next());
                throw null;
            }
        }
        Toolbar toolbar = (Toolbar) payload;
        toolbar.getClass();
    }

    /**
     * kind 15 uses the one-argument ApiTask constructor; every other kind uses the two-argument
     * one. Both get {type, value}.
     */
    public final void executeTask(String type, String value) {
        switch (kind) {
            case 15:
                (new ApiTask(this)).execute(new String[]{type, value});
                break;
            default:
                (new ApiTask(this,0)).execute(new String[]{type, value});
                break;
        }
    }

    /**
     * Acts only when settings.y accepts the current time: it sets flag C, and if the process is in
     * the foreground it starts a session at once with paused false.
     */
    public final void checkForeground() {
        ((x3_2) payload).m();

        y1_2 settings = ((k2_2) ((x3_2) payload).s).z;
        k2_2.f(settings);
        ((k2_2) ((x3_2) payload).s).F.getClass();
        if (settings.y(System.currentTimeMillis())) {
            y1_2 foregroundSettings = ((k2_2) ((x3_2) payload).s).z;
            k2_2.f(foregroundSettings);
            foregroundSettings.C.a(true);
            ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            // getMyMemoryState fills importance for this process.
            ActivityManager.getMyMemoryState(processInfo);

            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                q1_2 logger = ((k2_2) ((x3_2) payload).s).A;
                k2_2.h(logger);
                logger.F.b("Detected application was in foreground");

                ((k2_2) ((x3_2) payload).s).F.getClass();
                recordSessionStart(false, System.currentTimeMillis());
            }
        }
    }

    /**
     * timestart is in epoch milliseconds. It is always stored in F; a session is recorded only
     * while flag C is true.
     */
    public final void startSession(boolean paused, long timestart) {
        ((x3_2) payload).m();
        ((x3_2) payload).q();

        y1_2 settings = ((k2_2) ((x3_2) payload).s).z;
        k2_2.f(settings);
        if (settings.y(timestart)) {
            y1_2 sessionSettings = ((k2_2) ((x3_2) payload).s).z;
            k2_2.f(sessionSettings);
            sessionSettings.C.a(true);

            z8.b();
            if (((k2_2) ((x3_2) payload).s).y.v(null, i1_2.D0)) {
                ((k2_2) ((x3_2) payload).s).n().u();
            }
        }

        y1_2 timeSettings = ((k2_2) ((x3_2) payload).s).z;
        k2_2.f(timeSettings);
        timeSettings.F.b(timestart);

        y1_2 startSettings = ((k2_2) ((x3_2) payload).s).z;
        k2_2.f(startSettings);
        // C may also be set by an earlier call, so a session can start even when this timestart
        // fails y.
        if (startSettings.C.b()) {
            recordSessionStart(paused, timestart);
        }
    }

    public final void recordSessionStart(boolean paused, long timestart) {

        ((x3_2) payload).m();
        // Returns before anything is written, including the timestamp, when c() is false.
        if (!((k2_2) ((x3_2) payload).s).c()) {
            return;
        }

        y1_2 settings = ((k2_2) ((x3_2) payload).s).z;
        k2_2.f(settings);
        settings.F.b(timestart);
        ((k2_2) ((x3_2) payload).s).F.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();

        q1_2 logger = ((k2_2) ((x3_2) payload).s).A;
        k2_2.h(logger);
        Long elapsed = elapsedRealtime;
        logger.F.c(elapsed, "Session started, time");
        // Session id is the start time in whole seconds, e.g. 1700000000123 ms gives 1700000000.
        Long sessionId = timestart / 1000L;

        c3_2 sessionEvents = ((k2_2) ((x3_2) payload).s).H;
        k2_2.g(sessionEvents);
        sessionEvents.E(timestart, sessionId, "auto", "_sid");
        y1_2 sessionSettings = ((k2_2) ((x3_2) payload).s).z;
        k2_2.f(sessionSettings);
        // Clearing C stops a later startSession from recording again until y sets it.
        sessionSettings.C.a(false);

        Bundle sessionParams = new Bundle();
        sessionParams.putLong("_sid", sessionId);
        // _aib is added only when paused is true and the a0 flag is on.
        if (((k2_2) ((x3_2) payload).s).y.v(null, i1_2.a0) && paused) {
            sessionParams.putLong("_aib", 1L);
        }

        c3_2 startEvents = ((k2_2) ((x3_2) payload).s).H;
        k2_2.g(startEvents);
        startEvents.v(timestart, sessionParams, "auto", "_s");
        ((m7_2) l7_2.instance.supplier.get()).getClass();
        if (((k2_2) ((x3_2) payload).s).y.v(null, i1_2.d0)) {
            y1_2 referrerSettings = ((k2_2) ((x3_2) payload).s).z;
            k2_2.f(referrerSettings);
            String referrer = referrerSettings.K.a();
            // A null or empty referrer skips the _ssr event.
            if (!TextUtils.isEmpty(referrer)) {
                Bundle referrerParams = new Bundle();
                referrerParams.putString("_ffr", referrer);
                c3_2 referrerEvents = ((k2_2) ((x3_2) payload).s).H;
                k2_2.g(referrerEvents);
                referrerEvents.v(timestart, referrerParams, "auto", "_ssr");
            }
        }
    }

    @Override
    public final k6.a_2 a_5() {
        return (k6.a_2) ((v3.b_2) payload).Q3(((v3.b_2) payload).u, null, "BANNER", null, null).c.h();
    }

    @Override
    public final void d(g4.i_2 context, Object event) {
        try {
            final g4.p_2 request = (g4.p_2) payload;
            final g4.e_2 client = (i4.c_2) context;
            final z4.g_2 taskCompletionSource = (z4.g_2) event;
            final BaseProxy service = (i4.a_2) client.p();
            final Parcel obtain = Parcel.obtain();
            // Parcel layout: interface token, then 0 for a null request or 1 followed by the
            // request itself.
            obtain.writeInterfaceToken(service.descriptor);
            int n = s4.a_2.a;
            if (request == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(1);
                request.writeToParcel(obtain, 0);
            }
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed.
                service.remote.transact(1, obtain, null, 1);
            } finally {
                // Recycled in finally so the parcel goes back to the pool even when transact
                // throws.
                obtain.recycle();
            }
            // Completed with null only after transact returns; an exception skips this and
            // propagates unchanged.
            taskCompletionSource.a(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int i(Object charSequence) {
        return ((j0.h_2) charSequence).c;
    }

    @Override
    public final boolean j(Object charSequence) {
        return ((j0.h_2) charSequence).d;
    }

    // rethrows checked exceptions such as RemoteException unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable passes through; the return type lets callers
        // write throw.
        throw (T) thrown;
    }
}
