/*
 * Runs one of many small, unrelated jobs as a Runnable, choosing the job by the integer kind and
 * reading up to four untyped argument slots whose meaning and cast type depend on that kind. The
 * jobs include closing a popup menu and opening a submenu, fetching an HTTP response and posting
 * it to a scheduler, reacting to a registration result or a tapped chat line, sending a chat
 * notice, loading ads, toggling constraint proxy components, recording work progress in a database
 * transaction, and forwarding measurement events to a remote service. Some jobs chain: kind 14
 * schedules a new kind 16 task on the service, and kind 15 hands its result back through
 * deliverResponse. Any throwable raised by a job is rethrown as is, checked ones included, without
 * being wrapped.
 */
package app.work;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.ViewBounds;
import androidx.work.impl.background.systemalarm.ConstraintProxyAccess;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import app.libs.ActionRunnerCallback;
import chat.amor.Chatsi;
import chat.amor.R;
import chat.amor.account.AccountActivity;
import chat.amor.chat.ChatActivity;
import app.model.ChatEntry;
import app.model.ChatItem;
import util.AppUiUtils;

import com.google.android.gms.internal.ads.cc0;
import com.google.android.gms.internal.ads.hc0;
import com.google.android.gms.internal.ads.ic0;
import util.SnackbarAndLists;
import com.google.android.gms.internal.ads.InterstitialAdLoader;
import com.google.android.gms.internal.ads.AdLoadCallback;
import com.google.android.gms.internal.ads.RewardedAdLoader;
import com.google.android.gms.internal.ads.AdErrorReporter;
import com.google.android.gms.internal.ads.RewardedInterstitialAdLoader;
import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import measurement.AppInfo;
import measurement.EventParcel;
import measurement.MeasurementLog;
import measurement.MeasurementManager;
import measurement.MeasurementProxy;
import measurement.MeasurementRuntime;
import measurement.MeasurementUtils;
import measurement.NetworkClient;
import measurement.RemoteMeasurementService;
import measurement.ServiceClient;
import measurement.WorkerScheduler;
import measurementapi.Preconditions;
import measurementapi.MeasurementCallbacks;
import measurementtasks.ServiceRequest;

import futures.ResultFuture;
import specs.JobProgress;
import specs.JobSpec;
import storage.JobDatabase;
import workbase.WorkData;
import workbase.WorkLogger;
import workbase.WorkState;
import workutils.ComponentToggler;
import workutils.MenuCallback;
import workutils.ProgressUpdater;

/**
 * The kind and the four slots are final and set only by the constructors, so a given instance
 * performs the same job each time it runs.
 */
public final class BackgroundTask implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    /**
     * Slot meanings differ by kind; kind 15, for example, keeps callbacks here, the URL in
     * secondArg, the name in thirdArg and the network client in fourthArg, so each cast in run()
     * must match the constructor that built the task.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

/**
 * Builds a kind 13 task, which reaches the measurement service through the proxy's runtime and
 * passes the AtomicReference on to a ServiceRequest.
 */
public BackgroundTask(final MeasurementProxy proxy, final AtomicReference reference, final String name, final String origin) {
            this.kind = 13;
            this.firstArg = proxy;
            this.secondArg = reference;
            this.thirdArg = name;
            this.fourthArg = origin;
        }
/**
 * Builds a kind 18 task. No case matches 18, so run() takes the default branch, which logs an
 * event named name with origin fixed to "_err" and the given bundle.
 */
public BackgroundTask(final MeasurementCallbacks callbacks, final String name, final Bundle bundle) {
            this.kind = 18;
            this.firstArg = callbacks;
            this.secondArg = name;
            this.thirdArg = "_err";
            this.fourthArg = bundle;
        }
/**
 * General form that stores slots in the order given, so callers pass arguments in the order the
 * matching case reads them.
 */
public BackgroundTask(final Object firstArg, final Object secondArg, final Object thirdArg, final Object fourthArg, final int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }
/**
 * Takes the slots rotated, with firstArg last, and ignores kind2, which only keeps this signature
 * apart from the five-argument one. For example, (a, b, c, d, 3, 0) gives secondArg a, thirdArg b,
 * fourthArg c and firstArg d.
 */
public BackgroundTask(final Object secondArg, final Object thirdArg, final Object fourthArg, final Object firstArg, final int kind, final int kind2) {
        this.kind = kind;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
    }
/**
 * Slot order differs from parameter order: client goes to fourthArg, url to secondArg, callbacks
 * to firstArg and name to thirdArg, matching what case 15 and deliverResponse read.
 */
public BackgroundTask(final NetworkClient client, final String name, final URL url, final MeasurementCallbacks callbacks) {
            this.kind = 15;
            this.fourthArg = client;
            Preconditions.requireNonEmpty(name);
            this.secondArg = url;
            this.firstArg = callbacks;
            this.thirdArg = name;
        }
/**
 * Hands the outcome of kind 15 to the client's runtime scheduler as a ResponseTask rather than
 * running the callback on the fetching thread. The error is null on success or on a non-IO
 * failure, and the body is null whenever the fetch failed.
 */
public final void deliverResponse(final int responseCode, final IOException error, final byte[] body, final Map headers) {
            final WorkerScheduler scheduler = ((MeasurementRuntime)((NetworkClient)this.fourthArg).runtime).scheduler;
            MeasurementRuntime.requireInitialized(scheduler);
            scheduler.post(new netcallbacks.ResponseTask(this, responseCode, error, body, headers));
        }
    @Override
public void run() {
        try {
            int kind = this.kind;
            // bundled is used only by kind 16 and stays null unless bundleEvent succeeds;
            // responseCode is used only by kind 15 and stays 0 if no answer was read.
            byte[] bundled = null;
            int responseCode = 0;
            final Object firstArg = this.firstArg;
            final Object secondArg = this.secondArg;
            final Object thirdArg = this.thirdArg;
            final Object fourthArg = this.fourthArg;
            // Kinds 0 through 17 each have their own case; kind 18 and any other value fall
            // through to default.
            switch (kind) {
                case 0: {
                    // A null menu info skips the close, but the submenu step below still runs.
                    // closeImmediately is raised only around the close call and lowered right
                    // after it, so it affects just this close.
                    final PopupMenuInfo info = (PopupMenuInfo)secondArg;
                    if (info != null) {
                        final MenuCallback callback = (MenuCallback)firstArg;
                        ((CascadingPopup)callback.popup).closeImmediately = true;
                        info.menu.close(false);
                        ((CascadingPopup)callback.popup).closeImmediately = false;
                    }
                    // Only an enabled item that has a submenu is performed, on the MenuBuilder in
                    // fourthArg with flag value 4; a disabled or plain item is left alone.
                    final MenuItem item = (MenuItem)thirdArg;
                    if (item.isEnabled() && item.hasSubMenu()) {
                        ((MenuBuilder)fourthArg).performItemAction(item, null, 4);
                    }
                    return;
                }

                case 15: {
                    final WorkerScheduler scheduler = ((MeasurementRuntime)((NetworkClient)fourthArg).runtime).scheduler;
                    MeasurementRuntime.requireInitialized(scheduler);
                    scheduler.checkOnThread();
                    HttpURLConnection connection = null;
                    Map<String, List<String>> headers = null;
                    byte[] body;
                    try {
                        final URLConnection openConnection = ((URL)secondArg).openConnection();
                        // A non-HTTP scheme yields a plain URLConnection, which is turned into an
                        // IOException and so is reported like any network failure.
                        if (!(openConnection instanceof HttpURLConnection)) {
                            throw new IOException("Failed to obtain HTTP connection");
                        }
                        final HttpURLConnection httpURLConnection = (HttpURLConnection)openConnection;
                        // Caches are off, timeouts are 60 s for connect and 61 s for read, and
                        // redirects are not followed, so a 3xx answer is delivered as its own
                        // response code instead of being chased.
                        httpURLConnection.setDefaultUseCaches(false);
                        httpURLConnection.setConnectTimeout(60000);
                        httpURLConnection.setReadTimeout(61000);
                        httpURLConnection.setInstanceFollowRedirects(false);
                        httpURLConnection.setDoInput(true);
                        connection = httpURLConnection;
                        // getResponseCode sends the request. Once it returns, the code and headers
                        // are kept even if reading the body fails, so an error delivery still
                        // carries them.
                        responseCode = connection.getResponseCode();
                        headers = connection.getHeaderFields();
                        InputStream stream = null;
                        try {
                            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            // For HttpURLConnection, getInputStream throws IOException on 4xx and
                            // 5xx answers, so those responses reach the IOException branch with
                            // their code and headers but no body.
                            stream = connection.getInputStream();
                            final byte[] buffer = new byte[1024];
                            // Copies the body in 1 KB chunks, and a read of -1 at end of stream,
                            // or of 0, ends the loop. A 2500-byte body takes reads of 1024, 1024
                            // and 452, then -1.
                            while (true) {
                                final int read = stream.read(buffer);
                                if (read <= 0) {
                                    break;
                                }
                                byteArrayOutputStream.write(buffer, 0, read);
                            }
                            body = byteArrayOutputStream.toByteArray();
                        }
                        finally {
                            // Closing in finally also runs when reading throws; an IOException
                            // from close itself lands in the IOException branch below.
                            if (stream != null) {
                                stream.close();
                            }
                        }
                    }
                    catch (IOException ex) {
                        // connection is still null if openConnection or the type check failed,
                        // hence the guard.
                        if (connection != null) {
                            connection.disconnect();
                        }
                        // IO failures are reported through the callback and then end the task
                        // normally.
                        this.deliverResponse(responseCode, ex, null, headers);
                        return;
                    }
                    catch (Throwable ex) {
                        if (connection != null) {
                            connection.disconnect();
                        }
                        // Other throwables are first delivered with no error and no body, then
                        // rethrown, so the callback learns of the failure and the caller still
                        // sees the throwable.
                        this.deliverResponse(responseCode, null, null, headers);
                        throw ex;
                    }
                    // On success the connection is disconnected only after the stream is closed
                    // and the whole body is in memory.
                    connection.disconnect();
                    this.deliverResponse(responseCode, null, body, headers);
                    return;
                }

                case 4: {
                    ((app.account.listeners.ProgressActionCallback)firstArg).activity.setProgressVisible(false, false);
                    final Integer result = (Integer)secondArg;
                    final AccountActivity accountActivity = ((app.account.listeners.ProgressActionCallback)firstArg).activity;
                    // The comparisons unbox the result, so a null result throws. Code 1 means
                    // success: the form's nick and password are saved, email and avatar are reset
                    // to empty, and the activity finishes with RESULT_OK (-1) and the extra "new"
                    // set to true.
                    if (result == 1) {
                        accountActivity.session.setNick((String)thirdArg);
                        accountActivity.session.setPassword((String)fourthArg);
                        accountActivity.session.setEmail("");
                        accountActivity.session.setAvatar("");
                        accountActivity.session.setLoggedIn(true);
                        final Intent intent = new Intent();
                        intent.putExtra("new", true);
                        accountActivity.setResult(-1, intent);
                        accountActivity.finish();
                        return;
                    }
                    if (result == 2) {
                        // Codes 2 through 8 each show their own register_response string in a red
                        // snackbar, with a last argument of 0.
                        new SnackbarAndLists(accountActivity.activity, accountActivity.rootLayout, accountActivity.getResources().getString(R.string.register_response2), R.color.colorRed, 0);
                        return;
                    }
                    if (result == 3) {
                        new SnackbarAndLists(accountActivity.activity, accountActivity.rootLayout, accountActivity.getResources().getString(R.string.register_response3), R.color.colorRed, 0);
                        return;
                    }
                    if (result == 4) {
                        new SnackbarAndLists(accountActivity.activity, accountActivity.rootLayout, accountActivity.getResources().getString(R.string.register_response4), R.color.colorRed, 0);
                        return;
                    }
                    if (result == 5) {
                        new SnackbarAndLists(accountActivity.activity, accountActivity.rootLayout, accountActivity.getResources().getString(R.string.register_response5), R.color.colorRed, 0);
                        return;
                    }
                    if (result == 6) {
                        new SnackbarAndLists(accountActivity.activity, accountActivity.rootLayout, accountActivity.getResources().getString(R.string.register_response6), R.color.colorRed, 0);
                        return;
                    }
                    if (result == 7) {
                        new SnackbarAndLists(accountActivity.activity, accountActivity.rootLayout, accountActivity.getResources().getString(R.string.register_response7), R.color.colorRed, 0);
                        return;
                    }
                    if (result == 8) {
                        new SnackbarAndLists(accountActivity.activity, accountActivity.rootLayout, accountActivity.getResources().getString(R.string.register_response8), R.color.colorRed, 0);
                        return;
                    }
                    // Any other code, including 0 or anything above 8, shows the generic
                    // response_error with a last argument of -1.
                    new SnackbarAndLists(accountActivity.activity, accountActivity.rootLayout, accountActivity.getResources().getString(R.string.response_error), R.color.colorRed, -1);
                    return;
                }

                case 5: {
                    final ChatActivity chatActivity = (ChatActivity)firstArg;
                    // Tapping one's own nickname does nothing. The comparison ignores case, so
                    // "Bob" and "bob" count as the same.
                    if (chatActivity.chatsi.getNickname().toLowerCase().equalsIgnoreCase((String)secondArg)) {
                        return;
                    }
                    final prefs.AppSettings themeHelper = chatActivity.settings;
                    // With key_copy_long off, a line without a link inserts the tapped nick into
                    // the input; with it on, the same tap copies the line instead. In either mode,
                    // a line that has a link falls through to the dialog below.
                    if (!themeHelper.preferences.getBoolean(themeHelper.context.getString(R.string.key_copy_long), Boolean.parseBoolean(themeHelper.context.getString(R.string.default_copy_long)))) {
                        if ((String)thirdArg == null) {
                            AppUiUtils.insertNick((String)secondArg, chatActivity.input);
                            return;
                        }
                    }
                    else if ((String)thirdArg == null) {
                        // For nick ann and message hi, the clipboard gets "ann : hi".
                        ActionRunnerCallback.copyToClipboard(chatActivity.context, (String)secondArg + " : " + (String)fourthArg);
                        return;
                    }
                    final ActionRunnerCallback activityHolder = chatActivity.activityHolder;
                    // The link is trimmed for matching and for the accept button, while the cancel
                    // button receives the untrimmed message text.
                    final String link = ((String)thirdArg).trim();
                    final String messageText = (String)fourthArg;
                    String title = ((Activity)activityHolder.target).getResources().getString(R.string.link_external_title);
                    String message = ((Activity)activityHolder.target).getResources().getString(R.string.link_external_text);
                    // The default external-link texts are replaced by the YouTube texts when the
                    // link contains youtube.com or youtu., and both checks set the same pair.
                    if (link.contains("youtube.com")) {
                        title = ((Activity)activityHolder.target).getResources().getString(R.string.link_youtube_title);
                        message = ((Activity)activityHolder.target).getResources().getString(R.string.link_youtube_text);
                    }
                    if (link.contains("youtu.")) {
                        title = ((Activity)activityHolder.target).getResources().getString(R.string.link_youtube_title);
                        message = ((Activity)activityHolder.target).getResources().getString(R.string.link_youtube_text);
                    }
                    final Matcher matcher = Pattern.compile("([^\\s]+(\\.(?i)(jpg|jpeg|png|gif|bmp))$)", 42).matcher(link);
                    String dialogTitle = title;
                    String dialogMessage = message;
                    while (matcher.find()) {
                        dialogTitle = ((Activity)activityHolder.target).getResources().getString(R.string.link_image_title);
                        dialogMessage = ((Activity)activityHolder.target).getResources().getString(R.string.link_image_text);
                    }
                    final dialogs.DialogBuilder builder = new dialogs.DialogBuilder((Activity)activityHolder.target);
                    builder.setTitle(dialogTitle);
                    final Activity activity = (Activity)activityHolder.target;
                    final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences((Context)activity);
                    final Context applicationContext = activity.getApplicationContext();
                    // The dialog theme follows key_dark_theme in the default shared preferences,
                    // falling back to default_dark_theme when the key is unset.
                    builder.theme = AppUiUtils.resolveDialogTheme((Context)activity, defaultSharedPreferences.getBoolean(applicationContext.getString(R.string.key_dark_theme), Boolean.parseBoolean(applicationContext.getString(R.string.default_dark_theme))));
                    builder.setMessage(dialogMessage);
                    // Because the dialog is not cancelable, it closes only through its buttons.
                    // The accept listener gets the trimmed link with 0, and the cancel listener
                    // gets the message text with 1.
                    builder.setCancelable(false);
                    builder.setPositiveButton(((Activity)activityHolder.target).getResources().getString(R.string.accept), new links.LinkButtonListener(activityHolder, link, 0));
                    builder.setNegativeButton(((Activity)activityHolder.target).getResources().getString(R.string.cancel), new links.LinkButtonListener(activityHolder, messageText, 1));
                    builder.create().show();
                    return;
                }

                case 6: {
                    final ChatActivity chatActivity = (ChatActivity)firstArg;
                    // The notice is echoed into the channel named by the ChatItem label as
                    // "ownNick » target: text", for example "ann » bob: hi", with the chat_hidden
                    // icon and a fixed color value.
                    final ChatEntry noticeEntry = new ChatEntry(null, chatActivity.chatsi.getNickname() + " » " + (String)secondArg + ": " + (String)thirdArg, null, 1, -5552196);
                    noticeEntry.icon = androidx.core.content.ContextCompat.getDrawable(chatActivity.context, R.drawable.chat_hidden);
                    chatActivity.chatsi.postChannelMessage(((ChatItem)fourthArg).label, noticeEntry);
                    final Chatsi chatsi = chatActivity.chatsi;
                    // The local echo is posted first, and the network send happens only when
                    // chatsi is initialized, so an uninitialized client shows the notice without
                    // sending it.
                    if (chatsi.isInitialized()) {
                        chatsi.getService().connectionState.sendNotice((String)secondArg, (String)thirdArg);
                    }
                    return;
                }

                case 7: {
                    final Context context = (Context)secondArg;
                    final String adUnitId = (String)thirdArg;
                    final adsapi.AdRequestHolder holder = (adsapi.AdRequestHolder)fourthArg;
                    final adsinterstitial.InterstitialLoadCallback callback = (adsinterstitial.InterstitialLoadCallback)firstArg;
                    // Only IllegalStateException is caught and reported, under the
                    // "InterstitialAd.load" label; other exceptions leave through run().
                    try {
                        new InterstitialAdLoader(context, adUnitId).load(holder.request, callback);
                    }
                    catch (IllegalStateException ex) {
                        AdErrorReporter.forContext(context).report("InterstitialAd.load", ex);
                    }
                    return;
                }
                // Calls report twice on the same reporter and event: first with the deque from
                // fourthArg and "to", then with the deque from firstArg and "of".
                case 8: {
                    ((adsreport.CsiReporter)secondArg).report((cc0)thirdArg, (ArrayDeque)fourthArg, "to");
                    ((adsreport.CsiReporter)secondArg).report((cc0)thirdArg, (ArrayDeque)firstArg, "of");
                    return;
                }

                case 16: {
                    try {
                        final RemoteMeasurementService service = ((ServiceClient)firstArg).service;
                        // Without a bound service the event is dropped and only logged, and
                        // bundled stays null.
                        if (service == null) {
                            final MeasurementLog log = ((MeasurementRuntime)((ServiceClient)firstArg).runtime).log;
                            MeasurementRuntime.requireInitialized(log);
                            log.error.message("Discarding data. Failed to send event to service to bundle");
                        }
                        else {
                            // resetIdleTimer runs only after bundleEvent returns without throwing.
                            bundled = service.bundleEvent((EventParcel)secondArg, (String)thirdArg);
                            ((ServiceClient)firstArg).resetIdleTimer();
                        }
                    }
                    catch (RemoteException ex) {
                        final MeasurementLog log = ((MeasurementRuntime)((ServiceClient)firstArg).runtime).log;
                        MeasurementRuntime.requireInitialized(log);
                        log.error.messageWith(ex, "Failed to send event to the service to bundle");
                    }
                    finally {
                        // The finally block answers the receiver for each outcome of the try: the
                        // bundled bytes on success, or null after a missing service or a
                        // RemoteException.
                        final MeasurementUtils utils = ((MeasurementRuntime)((ServiceClient)firstArg).runtime).utils;
                        MeasurementRuntime.requireActive(utils);
                        utils.returnBytes((BundleReceiver)fourthArg, bundled);
                    }
                    return;
                }

                case 14: {
                    // The values are read from the slots in the order the kind 14 task was built,
                    // and the worker and readiness checks run before any service work.
                    final ServiceClient client = ((AppMeasurementDynamiteService)firstArg).runtime.serviceClient();
                    final BundleReceiver receiver = (BundleReceiver)secondArg;
                    final EventParcel event = (EventParcel)thirdArg;
                    final String appId = (String)fourthArg;
                    client.checkOnWorker();
                    client.checkReady();
                    final MeasurementRuntime runtime = (MeasurementRuntime)client.runtime;
                    final MeasurementUtils utils = runtime.utils;
                    MeasurementRuntime.requireActive(utils);
                    // A nonzero availability result, checked against the fixed value 12451000,
                    // stops bundling, and the receiver gets an empty array. Kind 16's failure
                    // paths pass null instead, so a receiver can see either.
                    if (availability.ApiAvailability.INSTANCE.checkAvailable(((MeasurementRuntime)utils.runtime).context, 12451000) != 0) {
                        final MeasurementLog log = runtime.log;
                        MeasurementRuntime.requireInitialized(log);
                        log.warn.message("Not bundling data. Service unavailable or out of date");
                        MeasurementRuntime.requireActive(utils);
                        utils.returnBytes(receiver, new byte[0]);
                        return;
                    }
                    // This five-argument constructor stores (client, event, appId, receiver) in the
                    // order case 16 reads them back.
                    client.runWithService(new BackgroundTask(client, event, appId, receiver, 16));
                    return;
                }

                case 17: {
                    final ServiceClient client = ((AppMeasurementDynamiteService)firstArg).runtime.serviceClient();
                    final BundleReceiver receiver = (BundleReceiver)secondArg;
                    final String name = (String)thirdArg;
                    final String origin = (String)fourthArg;
                    client.checkOnWorker();
                    client.checkReady();
                    // The AppInfo is built with false on the worker, then passed with name, origin
                    // and the receiver to a ServiceRequest of kind 5, which runWithService runs.
                    final AppInfo appInfo = client.buildAppInfo(false);
                    client.runWithService(new ServiceRequest(client, name, origin, appInfo, receiver, 5));
                    return;
                }

                // The relay sits in secondArg, and firstArg is passed last to record, after
                // thirdArg and fourthArg.
                case 10: {
                    final adsreport.AdEventRelay relay = (adsreport.AdEventRelay)secondArg;
                    relay.sink.record((String)thirdArg, (String)fourthArg, (cc0)firstArg);
                    return;
                }
                case 9: {
                    final ic0 reporter = (hc0)secondArg;
                    final cc0 event = (cc0)thirdArg;
                    final String action = (String)fourthArg;
                    final Pair[] pairs = (Pair[])firstArg;
                    Map concurrentHashMap;
                    // With no event, a fresh ConcurrentHashMap is copied from the reporter's map a
                    // and filled, leaving that map unchanged; with an event, the event's own map a
                    // is changed in place.
                    if (event == null) {
                        concurrentHashMap = new ConcurrentHashMap(reporter.a);
                    }
                    else {
                        concurrentHashMap = event.a;
                    }
                    // The action is stored under the key "action" only when it is neither null nor
                    // empty.
                    if (!TextUtils.isEmpty((CharSequence)"action") && !TextUtils.isEmpty((CharSequence)action)) {
                        concurrentHashMap.put("action", action);
                    }
                    // Pairs whose key or value is null or empty are skipped. A later pair with the
                    // same key overwrites an earlier one, and a pair keyed "action" overwrites the
                    // action set above.
                    for (final Pair pair : pairs) {
                        final String key = (String)pair.first;
                        final String value = (String)pair.second;
                        if (!TextUtils.isEmpty((CharSequence)key)) {
                            if (TextUtils.isEmpty((CharSequence)value)) {
                                continue;
                            }
                            concurrentHashMap.put(key, value);
                        }
                    }
                    reporter.a(concurrentHashMap, false);
                    return;
                }
                case 1: {
                    // Writes the view's on-screen bounds into the Rect from fourthArg; firstArg
                    // and secondArg are unused here.
                    ViewBounds.getBoundsOnScreen((View)thirdArg, (Rect)fourthArg);
                    return;
                }

                // The PendingResult in fourthArg is finished in finally, so the asynchronous
                // broadcast is ended even when a toggle throws; otherwise the system keeps it
                // pending until it times out.
                case 2: {
                    try {
                        // Each proxy flag defaults to false, so a missing extra disables its
                        // component.
                        final boolean batteryNotLow = ((Intent)secondArg).getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                        final boolean batteryCharging = ((Intent)secondArg).getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                        final boolean storageNotLow = ((Intent)secondArg).getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                        final boolean networkState = ((Intent)secondArg).getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                        WorkLogger.get().debug(ConstraintProxyUpdateReceiver.class.getSimpleName(), String.format("Updating proxies: BatteryNotLowProxy enabled (%s), BatteryChargingProxy enabled (%s), StorageNotLowProxy (%s), NetworkStateProxy enabled (%s)", Boolean.valueOf(batteryNotLow), Boolean.valueOf(batteryCharging), Boolean.valueOf(storageNotLow), Boolean.valueOf(networkState)));
                        ComponentToggler.setEnabled((Context)thirdArg, ConstraintProxyAccess.BatteryNotLowProxy, batteryNotLow);
                        ComponentToggler.setEnabled((Context)thirdArg, ConstraintProxyAccess.BatteryChargingProxy, batteryCharging);
                        ComponentToggler.setEnabled((Context)thirdArg, ConstraintProxyAccess.StorageNotLowProxy, storageNotLow);
                        ComponentToggler.setEnabled((Context)thirdArg, ConstraintProxyAccess.NetworkStateProxy, networkState);
                    }
                    finally {
                        ((BroadcastReceiver.PendingResult)fourthArg).finish();
                    }
                    return;
                }

                case 3: {
                    final UUID uuid = (UUID)secondArg;
                    final String id = uuid.toString();
                    final String tag = ProgressUpdater.TAG;
                    WorkLogger.get().debug(tag, String.format("Updating progress for %s (%s)", uuid, (WorkData)thirdArg));
                    final ProgressUpdater updater = (ProgressUpdater)firstArg;
                    final JobDatabase database = updater.database;
                    // The spec lookup, the progress insert and the future update all run in one
                    // transaction. endTransaction in finally commits only if
                    // setTransactionSuccessful was reached, and otherwise rolls back.
                    database.beginTransaction();
                    try {
                        final JobSpec spec = updater.database.specDao().findSpec(id);
                        // A missing spec is treated as an error: the throw lands in the catch
                        // below, which fails the future with this message.
                        if (spec == null) {
                            throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }
                        // Only RUNNING work stores progress. Any other state logs a warning, and
                        // the future still completes normally with null.
                        if (spec.state == WorkState.RUNNING) {
                            final JobProgress progress = new JobProgress(id, (WorkData)thirdArg);
                            updater.database.progressDao().insert(progress);
                        }
                        else {
                            WorkLogger.get().warning(tag, String.format("Ignoring setProgressAsync(...). WorkSpec (%s) is not in a RUNNING state.", id));
                        }
                        ((ResultFuture)fourthArg).set(null);
                        updater.database.setTransactionSuccessful();
                    }
                    catch (Throwable ex) {
                        // Any throwable, including the missing-spec case, is logged and passed to
                        // the future, and the transaction ends without being marked successful.
                        WorkLogger.get().error(ProgressUpdater.TAG, "Error updating Worker progress", ex);
                        ((ResultFuture)fourthArg).setException(ex);
                    }
                    finally {
                        database.endTransaction();
                    }
                    return;
                }

                case 11: {
                    final Context context = (Context)secondArg;
                    final String adUnitId = (String)thirdArg;
                    final adsapi.AdRequestHolder holder = (adsapi.AdRequestHolder)fourthArg;
                    final AdLoadCallback callback = (AdLoadCallback)firstArg;
                    try {
                        // As in kind 7, only IllegalStateException is caught, reported here under
                        // "RewardedAd.load".
                        new RewardedAdLoader(context, adUnitId).load(holder.request, callback);
                    }
                    catch (IllegalStateException ex) {
                        AdErrorReporter.forContext(context).report("RewardedAd.load", ex);
                    }
                    return;
                }

                case 12: {
                    final Context context = (Context)secondArg;
                    final String adUnitId = (String)thirdArg;
                    final adsapi.AdRequestHolder holder = (adsapi.AdRequestHolder)fourthArg;
                    final AdLoadCallback callback = (AdLoadCallback)firstArg;
                    try {
                        // Same pattern again, with the "RewardedInterstitialAd.load" label.
                        new RewardedInterstitialAdLoader(context, adUnitId).load(holder.request, callback);
                    }
                    catch (IllegalStateException ex) {
                        AdErrorReporter.forContext(context).report("RewardedInterstitialAd.load", ex);
                    }
                    return;
                }

                case 13: {
                    // Same flow as kind 17, except that the ServiceRequest takes the
                    // AtomicReference in place of a receiver and is given no kind value.
                    final ServiceClient client = ((MeasurementRuntime)((MeasurementProxy)firstArg).runtime).serviceClient();
                    final AtomicReference reference = (AtomicReference)secondArg;
                    final String name = (String)thirdArg;
                    final String origin = (String)fourthArg;
                    client.checkOnWorker();
                    client.checkReady();
                    final AppInfo appInfo = client.buildAppInfo(false);
                    client.runWithService(new ServiceRequest(client, reference, name, origin, appInfo));
                    return;
                }

                default: {
                    // Reached by kind 18 and by any kind without a case; for kind 18, the origin
                    // read from thirdArg is "_err".
                    final MeasurementCallbacks callbacks = (MeasurementCallbacks)firstArg;
                    final MeasurementUtils utils = ((MeasurementManager)callbacks.manager).getUtils();
                    final String name = (String)secondArg;
                    final String origin = (String)thirdArg;
                    final Bundle bundle = (Bundle)fourthArg;
                    ((time.SystemClockSource)((MeasurementManager)callbacks.manager).getClock()).getClass();
                    // The event is stamped with System.currentTimeMillis() and the fixed "auto"
                    // value, then logged under name after the null check.
                    final EventParcel event = utils.createEvent(name, origin, bundle, "auto", System.currentTimeMillis(), false);
                    final MeasurementManager manager = (MeasurementManager)callbacks.manager;
                    Preconditions.requireNonNull(event);
                    manager.logEvent(event, name);
                    return;
                }
            }
        }  catch (Throwable undeclared) {
            // Every throwable from a job is rethrown unchanged, with no wrapping, so callers of
            // run() see its original type.
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static  <T extends Throwable> RuntimeException rethrow(Throwable undeclared) throws T {
       // T is inferred as RuntimeException at the call site, and the cast is unchecked after
       // erasure, so the original object is thrown whatever its type. The return type exists only
       // so callers can write throw rethrow(...) and end the method.
       throw (T) undeclared;
    }
}
