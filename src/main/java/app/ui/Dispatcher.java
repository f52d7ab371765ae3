/*
 * Acts as a many-purpose callback object: the int kind picks a behaviour and payload holds the
 * object that behaviour casts to and acts on. Constructors set kind and build or store the
 * payload, some choosing an implementation by Build.VERSION.SDK_INT. Interface methods then cast
 * payload to the type their caller expects, so a Dispatcher must only be handed to callers that
 * match how it was built, or a ClassCastException follows. The largest part drives measurement
 * sessions through a SessionManager payload: checkForeground and startSession decide whether a
 * session should start, and recordSessionStart writes the start time and logs the session events.
 */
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

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.PopupItemClickListener;
import androidx.core.provider.FontsContractCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;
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

import androidx.core.content.ContextCompat;

import dialogs.DialogBuilder;

import emojihelper.EmojiTextViewHelper;

import fonts.FontStyleReader;

import inputcontent.InputContentInfoApi25Impl;

import profilediagnostics.LogDiagnostics;

import util.AppUiUtils;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.internal.ads.ct;
import com.google.android.gms.internal.ads.q6_2;
import com.google.android.gms.internal.ads.MediationNativeAd;
import com.google.android.gms.internal.ads.u11;
import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.internal.measurement.HolderCallback;
import com.google.android.gms.internal.measurement.FlagHolder;
import com.google.android.gms.internal.measurement.FlagValues;
import com.google.android.gms.internal.measurement.FlagCheck;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Callback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import insetscontroller.InsetsControllerImpl20;
import insetscontroller.InsetsControllerImpl23;
import insetscontroller.InsetsControllerImpl26;
import insetscontroller.InsetsControllerImpl30;

import measurement.b2_2;
import measurement.MeasurementEventLogger;
import measurement.MeasurementFlags;
import measurement.MeasurementService;
import measurement.MeasurementLogger;
import measurement.SessionManager;
import measurement.PersistedSettings;

public class Dispatcher implements MenuBuilder.Callback, FontStyleReader, ProfileInstaller.DiagnosticsCallback, Callback, PopupItemClickListener, q6_2, u11, remote.AnyClientCall, providers.InstanceProvider, OnApplyWindowInsetsListener  {
    public static String TAG;
    /**
     * Kinds set by the constructors here are 6 gesture detector, 7 insets controller, 8 input
     * content info, 10 emoji helper, 23 sign-in activity and 27 measurement source; 12, 15 and 16
     * are matched in switches and arrive through the int constructors.
     */
    public int kind;
    /**
     * Its type depends on kind and on which interface method is called; each method casts it
     * without checking.
     */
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
        this.payload= new GestureDetectorCompat(context,listener);
    }
    public Dispatcher(Uri first, ClipDescription items, Uri last) {
        this.kind = 8;
        // API 25 and up gets the API 25 impl; older versions get a DeviceProbe built from the same URIs.
        if (Build.VERSION.SDK_INT >= 25) {
            this.payload = new InputContentInfoApi25Impl(first, items, last);
        } else {
            this.payload = new DeviceProbe(first, items, last,4, 0);
        }
    }
    public Dispatcher(Window window, View view) {
        this.kind = 7;
        // Checks run from the newest API down, so API 28 gets InsetsControllerImpl26 and API 22
        // gets InsetsControllerImpl20; below 20 a fallback built with 5 is used.
        if (Build.VERSION.SDK_INT >= 30)
            this.payload = new InsetsControllerImpl30(window);
        else if (Build.VERSION.SDK_INT >= 26)
            this.payload = new InsetsControllerImpl26(window, view);
        else if (Build.VERSION.SDK_INT >= 23)
            this.payload = new InsetsControllerImpl23(window, view);
        else if (Build.VERSION.SDK_INT >= 20)
            this.payload = new InsetsControllerImpl20(window, view);
        else
            this.payload = new compat.InsetsControllerFallback(5);
    }


    public Dispatcher(TextView payload) {
        this.kind = 10;
        // Null is rejected with NullPointerException before any helper is made, so the failure
        // shows at construction.
        if (payload != null) {
            this.payload = new EmojiTextViewHelper(payload);
        } else {
            throw new NullPointerException("textView cannot be null");
        }
    }
    /**
     * The int argument is ignored; this builds the same kind 6 gesture detector as the
     * two-argument form.
     */
    public Dispatcher(Context context, android.view.GestureDetector.OnGestureListener listener,int x) {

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

    /**
     * For kind 12 it restores the account screen exactly as onSuccess does and hides the progress.
     * Any other kind forwards to the ProfileImageView's loadCallback as onSuccess, so an image
     * load error is reported upward as a success.
     */
    @Override
    public final void onError() {
        switch (kind) {
            case 12: {
                ((AccountFragment) payload).mainLayout.setVisibility(View.VISIBLE);
                ((AccountFragment) payload).fabMenu.setVisibility(View.VISIBLE);
                ((AccountActivity) ((AccountFragment) payload).host).setProgressVisible(false, false);
                break;
            }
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
    public void b(int position) {

    }

    @Override
    public final void e(MediationNativeAd mediationNativeAd) {
        ((ct) payload).c(mediationNativeAd);
    }

    @Override
    public void g(int value) {

    }

    /**
     * Logs the same fixed message for every diagnostic, whatever code and data hold.
     */
    @Override
    public final void onDiagnosticReceived(int code, Object data) {

        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * The payload must be a ProfileInstallReceiver; the result code is logged through
     * LogDiagnostics first and then passed to the receiver unchanged.
     */
    @Override
    public final void onResultReceived(int resultCode, Object resultModel) {
        LogDiagnostics.INSTANCE.onResultReceived(resultCode, resultModel);

        ((ProfileInstallReceiver) payload).setResultCode(resultCode);
    }

    /**
     * Each call builds a fresh ApplicationHolder around the Application the supplier payload
     * returns; the cast throws if the supplier yields another type.
     */
    @Override
    public final Object get() {
        final Application application = (Application) ((providers.ApplicationSupplier) payload).get();
        return new providers.ApplicationHolder(application);
    }

    /**
     * Kind 12 shows the account layout and menu and hides progress. Kind 16 reaches through the
     * ActionRunnable target's ProfileTask and calls its help callback's onClosed, if one is set.
     * Any other kind chains to the image view's loadCallback, and that Dispatcher then runs
     * whichever branch matches its own kind.
     */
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

    /**
     * Each insets pass replaces the sheet's edge-to-edge callback: the old one is removed from the
     * behavior before a new one is built from the current insets and the dialog window, so a
     * repeated pass does not leave two registered. The insets are returned as received and not
     * consumed.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        dialogs.SheetDialog dialog = (dialogs.SheetDialog) payload;
        if (dialog.edgeToEdgeCallback != null) {
            dialog.behavior.removeBottomSheetCallback(dialog.edgeToEdgeCallback);
        }
        ((dialogs.SheetDialog) payload).edgeToEdgeCallback =
                new dialogs.SheetEdgeToEdgeCallback(((dialogs.SheetDialog) payload).bottomSheet, insets);
        ((dialogs.SheetDialog)payload).edgeToEdgeCallback.setWindow(((dialogs.SheetDialog) payload).getWindow());
        final dialogs.SheetEdgeToEdgeCallback edgeCallback = ((dialogs.SheetDialog) payload).edgeToEdgeCallback;
        final BottomSheetBehavior behavior = ((dialogs.SheetDialog) payload).behavior;
        final ArrayList list = new ArrayList();

        if (!list.contains(edgeCallback)) {
            behavior.addBottomSheetCallback(edgeCallback);

        }
        return insets;
    }

    /**
     * Item ids 0 and 1 both hide the main menu first; 0 opens the web fragment and 1 shows the
     * terms dialog. Every item returns true as consumed, including ids with no case.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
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
                // The refresh layout and web view come from one inflated dialog layout and are
                // wired to each other before the page loads.
                View view = LayoutInflater.from(activity.context).inflate(R.layout.dialog_tos, null);
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
                AdvancedWebView webView = (AdvancedWebView) view.findViewById(R.id.webview);
                DeviceProbe webListener = new DeviceProbe(activity, refreshLayout, webView, 12);
                webView.activityRef = new WeakReference<>(activity);
                webView.listener = webListener;
                webView.requestCode = 51426;
                // Pulling to refresh goes through HolderCallback kind 8, which holds the activity
                // and web view.
                refreshLayout.setOnRefreshListener(new HolderCallback(activity, webView, 8));
                webView.setMixedContentAllowed(false);
                // The terms address carries the user's language setting and passes through
                // HttpHelper.resolve before loading.
                webView.loadUrl(app.playback.HttpHelper.resolve("https://service.example/terms.php?lang=" + activity.settings.getLanguage()));
                // Refreshing is turned on before the dialog is shown, so the spinner is visible
                // from the start of the load.
                refreshLayout.setRefreshing(true);
                refreshLayout.setColorSchemeColors(ContextCompat.getColor(activity.context, R.color.colorMain),
                        ContextCompat.getColor(activity.context, R.color.colorMainDark),
                        ContextCompat.getColor(activity.context, R.color.colorMain));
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
    public final boolean onMenuItemSelected(final MenuBuilder menu, final MenuItem menuItem) {
        Toolbar toolbar = (Toolbar) payload;
        toolbar.getClass();
        return false;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
        androidx.appcompat.widget.AppActionMenuPresenter presenter = null;
        final boolean state = presenter != null && presenter.h();
        if (!state) {
            final Iterator iterator = new CopyOnWriteArrayList().iterator();
            if (iterator.hasNext()) {
                sdk.SdkCalls.checkValue(iterator.next());
                throw null;
            }
        }
        Toolbar toolbar = (Toolbar) payload;
        toolbar.getClass();
    }

    /**
     * Kind 15 uses the one-argument ApiTask constructor and every other kind uses the two-argument
     * one; both run with a two-element array, type first, then value.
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
     * Acts only when settings.shouldStartSession accepts the current time: it sets startNewSession, and if the process is in
     * the foreground it starts a session at once with paused false.
     */
    public final void checkForeground() {
        ((SessionManager) payload).m();

        PersistedSettings settings = ((MeasurementService) ((SessionManager) payload).service).settings;
        MeasurementService.checkSettings(settings);
        ((MeasurementService) ((SessionManager) payload).service).clock.getClass();
        if (settings.shouldStartSession(System.currentTimeMillis())) {
            PersistedSettings foregroundSettings = ((MeasurementService) ((SessionManager) payload).service).settings;
            MeasurementService.checkSettings(foregroundSettings);
            foregroundSettings.startNewSession.set(true);
            // getMyMemoryState fills processInfo for this process. Only IMPORTANCE_FOREGROUND
            // counts, so a process that is not in the foreground gets startNewSession set with no
            // session recorded yet, and a later startSession records it because the flag is still
            // true.
            ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(processInfo);

            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                MeasurementLogger logger = ((MeasurementService) ((SessionManager) payload).service).logger;
                MeasurementService.checkLogger(logger);
                logger.F.logMessage("Detected application was in foreground");

                ((MeasurementService) ((SessionManager) payload).service).clock.getClass();
                // paused is false here, so a session started this way never carries _aib.
                recordSessionStart(false, System.currentTimeMillis());
            }
        }
    }

    /**
     * timestart is in epoch milliseconds. It is always stored in sessionStartTime; a session is recorded only
     * while startNewSession is true.
     */
    public final void startSession(boolean paused, long timestart) {
        ((SessionManager) payload).m();
        ((SessionManager) payload).q();

        // shouldStartSession judges timestart; a true result marks a new session as pending and,
        // when flag D0 is on, also makes the service's n().u() call.
        PersistedSettings settings = ((MeasurementService) ((SessionManager) payload).service).settings;
        MeasurementService.checkSettings(settings);
        if (settings.shouldStartSession(timestart)) {
            PersistedSettings sessionSettings = ((MeasurementService) ((SessionManager) payload).service).settings;
            MeasurementService.checkSettings(sessionSettings);
            sessionSettings.startNewSession.set(true);

            FlagCheck.check();
            if (((MeasurementService) ((SessionManager) payload).service).config.isEnabled(null, MeasurementFlags.D0)) {
                ((MeasurementService) ((SessionManager) payload).service).n().u();
            }
        }

        PersistedSettings timeSettings = ((MeasurementService) ((SessionManager) payload).service).settings;
        MeasurementService.checkSettings(timeSettings);
        // Stored whether or not a session is recorded below; recordSessionStart stores the same
        // value again when it runs.
        timeSettings.sessionStartTime.set(timestart);

        PersistedSettings startSettings = ((MeasurementService) ((SessionManager) payload).service).settings;
        MeasurementService.checkSettings(startSettings);
        // startNewSession may also be set by an earlier call, so a session can start even when this timestart
        // fails shouldStartSession.
        if (startSettings.startNewSession.get()) {
            recordSessionStart(paused, timestart);
        }
    }

    /**
     * Does its work in a fixed order: it writes timestart to sessionStartTime, logs elapsed
     * realtime, sets the _sid user property, clears startNewSession, logs the _s event, and logs
     * _ssr when a referrer is stored and the flag allows it.
     */
    public final void recordSessionStart(boolean paused, long timestart) {

        ((SessionManager) payload).m();
        // Returns before anything is written, including the timestamp, when isEnabled() is false.
        if (!((MeasurementService) ((SessionManager) payload).service).isEnabled()) {
            return;
        }

        PersistedSettings settings = ((MeasurementService) ((SessionManager) payload).service).settings;
        MeasurementService.checkSettings(settings);
        settings.sessionStartTime.set(timestart);
        ((MeasurementService) ((SessionManager) payload).service).clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();

        MeasurementLogger logger = ((MeasurementService) ((SessionManager) payload).service).logger;
        MeasurementService.checkLogger(logger);
        Long elapsed = elapsedRealtime;
        logger.F.logWithArg(elapsed, "Session started, time");
        // The session id is timestart in whole seconds, truncated by integer division: 12345678 ms
        // gives 12345.
        Long sessionId = timestart / 1000L;

        MeasurementEventLogger sessionEvents = ((MeasurementService) ((SessionManager) payload).service).eventLogger;
        MeasurementService.checkEventLogger(sessionEvents);
        // _sid is set as a user property before the _s event, which carries the same id and
        // timestamp in its bundle.
        sessionEvents.setUserProperty(timestart, sessionId, "auto", "_sid");
        PersistedSettings sessionSettings = ((MeasurementService) ((SessionManager) payload).service).settings;
        MeasurementService.checkSettings(sessionSettings);
        // Clearing startNewSession stops a later startSession from recording again until shouldStartSession sets it.
        sessionSettings.startNewSession.set(false);

        Bundle sessionParams = new Bundle();
        sessionParams.putLong("_sid", sessionId);
        // _aib is added only when paused is true and the sessionBackgroundParam flag is on.
        if (((MeasurementService) ((SessionManager) payload).service).config.isEnabled(null, MeasurementFlags.sessionBackgroundParam) && paused) {
            sessionParams.putLong("_aib", 1L);
        }

        MeasurementEventLogger startEvents = ((MeasurementService) ((SessionManager) payload).service).eventLogger;
        MeasurementService.checkEventLogger(startEvents);
        startEvents.logEvent(timestart, sessionParams, "auto", "_s");
        ((FlagValues) FlagHolder.instance.supplier.get()).getClass();
        // _ssr is logged only when the flag is on and the stored referrer is neither null nor
        // empty, since TextUtils.isEmpty covers both.
        if (((MeasurementService) ((SessionManager) payload).service).config.isEnabled(null, MeasurementFlags.sessionReferrerEvent)) {
            PersistedSettings referrerSettings = ((MeasurementService) ((SessionManager) payload).service).settings;
            MeasurementService.checkSettings(referrerSettings);
            String referrer = referrerSettings.referrer.get();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle referrerParams = new Bundle();
                referrerParams.putString("_ffr", referrer);
                MeasurementEventLogger referrerEvents = ((MeasurementService) ((SessionManager) payload).service).eventLogger;
                MeasurementService.checkEventLogger(referrerEvents);
                referrerEvents.logEvent(timestart, referrerParams, "auto", "_ssr");
            }
        }
    }

    /**
     * Loads a "BANNER" through the payload BannerLoader with the loader's own context and returns
     * the holder's view, cast to BannerViewWrapper.
     */
    @Override
    public final adload.BannerViewWrapper a_5() {
        return (adload.BannerViewWrapper) ((adload.BannerLoader) payload).load(((adload.BannerLoader) payload).context, null, "BANNER", null, null).holder.getView();
    }

    /**
     * Sends the payload TelemetryData to the client's service as a one-way binder call. It writes
     * the interface token, then 0 for a null request, or 1 followed by the parcelled request.
     */
    @Override
    public final void call(client.AnyClient context, Object event) {
        try {
            // payload is the request; context must be a TelemetryClient and event the TaskSource
            // to complete.
            final client.TelemetryData request = (client.TelemetryData) payload;
            final client.GmsClient client = (client.TelemetryClient) context;
            final tasks.TaskSource taskCompletionSource = (tasks.TaskSource) event;
            final BaseProxy service = (client.TelemetryServiceProxy) client.getService();
            final Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(service.descriptor);
            int n = parcels.ParcelCodecs.state;
            if (request == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(1);
                request.writeToParcel(obtain, 0);
            }
            try {
                // Transaction code 1 with flag 1, which is FLAG_ONEWAY, so no reply parcel is
                // passed; the parcel is recycled in finally even if transact throws.
                service.remote.transact(1, obtain, null, 1);
            } finally {
                obtain.recycle();
            }
            // The task completes with null only after a successful send; any failure is rethrown
            // unchanged through sneakyThrow instead.
            taskCompletionSource.setResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * font must be a FontsContractCompat.FontInfo; weight, and in isItalic the italic flag, are
     * read straight from it.
     */
    @Override
    public final int getWeight(Object font) {
        return ((FontsContractCompat.FontInfo) font).getWeight();
    }

    @Override
    public final boolean isItalic(Object font) {
        return ((FontsContractCompat.FontInfo) font).isItalic();
    }

    // rethrows checked exceptions such as RemoteException unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only lets a call site be
        // written as a throw statement.
        throw (T) thrown;
    }
}
