/*
 * Gathers many unrelated callback roles into one class: each instance carries a kind number and a
 * target object, and most callback methods cast target to the type they need, then forward the
 * call or read its state. The caller must pair each role with a matching target, because a
 * mismatched cast throws ClassCastException. Only get, toString and startTask branch on kind; the
 * other methods rely on target or their arguments alone. The int constructor gives the instance a
 * collection target, and snapshot reads a Set target under that set's lock.
 */
package app.libs;

import app.playback.ApiTask;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.PopupItemClickListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import chat.amor.R;

import com.google.android.gms.internal.ads.AdsFlag;
import com.google.android.gms.internal.ads.g21;
import com.google.android.gms.internal.ads.AdsFlags;
import com.google.android.gms.internal.measurement.HolderCallback;
import com.squareup.picasso.Callback;

import client.ApiClient;
import client.BaseClient;
import client.ConnectionCallbacks;
import client.ConnectionResultListener;
import client.FailureListener;

import androidx.core.util.ObjectsCompat;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import coordinator.InsetsCoordinatorLayout;

import events.TaskCallback;

import androidx.core.provider.FontsContractCompat;
import fonts.FontStyleReader;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;

import viewcompat.ContentInfoAccessor;
import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import androidx.core.view.ViewCompat;
import viewcompat.WindowInsetsWrapper;

import adsconfig.AdsConfig;

import adsruntime.AdsRuntime;

import logging.AdsLogger;

import app.account.listeners.AccountFragment;
import app.chat.actions.UserListFragment;
import app.chat.actions.WebPageFragment;
import app.model.ChannelUser;

import base.ViewHolder;

import chat.amor.chat.ChatActivity;

import remote.ConnectionHandler;
import remote.RemoteCall;

import status.ConnectResult;

import supply.Checks;
import supply.Flag;
import supply.FlagWrapper;
import supply.Flags;
import supply.Provider;
import supply.Result;
import supply.ResultListener;
import supply.ValueHolder;

import pings.PingUtils;

import analytics.AnalyticsComponent;
import analytics.AnalyticsCore;
import analytics.EventListener;
import analytics.EventLogger;
import analytics.LogWriter;
import analytics.Logger;

import tasks.TaskSource;

import appset.AppSetCallback;
import appset.AppSetClient;
import appset.AppSetParcels;
import appset.AppSetServiceProxy;

import signals.SignalGenerator;
import signals.WebViewResult;

import utils.SafeParcelWriter;

public final class ActionRunnerCallback implements MenuPresenter.Callback, MenuBuilder.Callback, InsetsListener, FontStyleReader,
        ContentInfoAccessor, Callback, SwipeRefreshLayout.OnRefreshListener, g21, ConnectionCallbacks, ConnectionResultListener, RemoteCall,
        Provider, TaskCallback, ResultListener, EventListener, ViewHolder.ItemLongClickListener {

   public static volatile ActionRunnerCallback instance;
   // Selects which role this shared callback plays.
   public final int kind;
   /**
    * The object the callbacks cast and delegate to, for example a ContentInfo for kind 5 or a Set
    * for snapshot; it is public and non-final, so it can be assigned after construction.
    */
   public Object target;
   // Result listener of the account request started by startTask.
   public Object listener;


    public ActionRunnerCallback(ContentInfo info) {
        this.kind = 5;
        // Calling getClass throws NullPointerException at once for a null argument, rather than
        // later in getFlags or toString.
        info.getClass();
        this.target = (ContentInfo) info;
    }

    public ActionRunnerCallback(int kind) {
        this.kind = kind;
        // Kind 8 gets a HashMap; every other kind gets a HashSet, which is what snapshot expects.
        if (kind != 8) {
            target = new HashSet<>();
        } else {
            target = new HashMap<>();
        }
    }

    /**
     * Leaves target null and does not read the second argument, so target must be assigned before
     * any callback that casts it is used.
     */
    public ActionRunnerCallback(int kind, int unused) {
        this.kind = kind;
    }

    public ActionRunnerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

   @Override
   public final Object get() {
      // Kind 25 wraps the value of a ValueHolder target in a HolderCallback; any other kind
      // ignores target and wraps the default flag after passing it through Checks.checkNotNull.
      switch (kind) {
         case 25:
            return new HolderCallback(((ValueHolder)target).value);
         default:
            Flag flag = Flags.defaultFlag;
            Checks.checkNotNull(flag);
            return new FlagWrapper(flag);
      }
   }

   @Override
   public final void onMenuModeChange(MenuBuilder menu) {
   }

   @Override
   public final void onCloseMenu(MenuBuilder menu, boolean closing) {
      // Closing a submenu also closes its root menu with close(false); the presenter's own
      // callback, if set, is then told about the original menu.
      if (menu instanceof SubMenuBuilder) {
         menu.getRootMenu().close(false);
      }

      MenuPresenter.Callback callback = ((androidx.appcompat.widget.AppActionMenuPresenter)target).callback;
      if (callback != null) {
         callback.onCloseMenu(menu, closing);
      }

   }

   @Override
   public final boolean isItalic(Object font) {
      return ((FontsContractCompat.FontInfo)font).isItalic();
   }

   @Override
   public final int getWeight(Object font) {
      return ((FontsContractCompat.FontInfo)font).getWeight();
   }

   @Override
   public final boolean onOpenSubMenu(MenuBuilder menu) {
      // The presenter's own root menu is never reported as a submenu opening; for any other menu
      // the presenter's callback decides, and with no callback the event counts as unhandled.
      if (menu == ((androidx.appcompat.widget.AppActionMenuPresenter)target).menu) {
         return false;
      } else {
            androidx.appcompat.widget.AppActionMenuPresenter presenter = (androidx.appcompat.widget.AppActionMenuPresenter) target;
            SubMenuBuilder subMenu = (SubMenuBuilder) menu;
            // Both getClass calls are null checks that throw before the callback is reached.
            subMenu.getItem().getClass();
            presenter.getClass();
            MenuPresenter.Callback callback = ((androidx.appcompat.widget.AppActionMenuPresenter)target).callback;
         return callback != null && callback.onOpenSubMenu(menu);
      }
   }

   /**
    * Success path of the web view initialization: it always logs, and only when the signal
    * generator flag is on does it send an "sgs" ping tagged with the current retry count and mark
    * the generator initialized, which blocks any further retry in v.
    */
   @Override
   public final void f(Object result) {
      WebViewResult webViewResult = (WebViewResult)result;
      AdsLogger.info("Initialized webview successfully for SDKCore.");
      AdsFlag enabledFlag = AdsFlags.signalGeneratorEnabled;
      AdsConfig config = AdsConfig.instance;
      if ((Boolean)config.flags.get(enabledFlag)) {
         SignalGenerator generator = (SignalGenerator) target;
         PingUtils.sendPing(generator.pinger, generator.pingConfig, "sgs", new Pair<String, String>("sgi_rn",Integer.toString(generator.retryCount.get())));
         ((SignalGenerator)target).initialized.set(true);
      }

   }

   /**
    * Failure path: reports the error, pings "sgf" with the error message and retry count, logs it,
    * and may start another attempt.
    */
   @Override
   public final void v(Throwable error) {
      AdsRuntime.instance.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", error);
      SignalGenerator generator = (SignalGenerator)target;
      String message = error.getMessage();
      // Read before the increment below, so the first failure ping reports 0. With a limit of 3,
      // getAndIncrement yields 0, 1 and 2 on the first three failures, each starting another
      // attempt; the fourth sees 3 and stops. The increment runs only when the flag is on and the
      // generator is not yet initialized.
      int retries = ((SignalGenerator)target).retryCount.get();
      PingUtils.sendPing(generator.pinger, generator.pingConfig, "sgf", new Pair<String, String>("sgf_reason",message), new Pair<String, String>("sgi_rn",Integer.toString(retries)));
      AdsLogger.error("Failed to initialize webview for loading SDKCore. ", error);
      AdsFlag enabledFlag = AdsFlags.signalGeneratorEnabled;
      AdsConfig config = AdsConfig.instance;
      // Retry the initialization while the configured attempt limit allows it.
      if ((Boolean)config.flags.get(enabledFlag) && !((SignalGenerator)target).initialized.get() && ((SignalGenerator)target).retryCount.getAndIncrement() < (Integer)config.flags.get(AdsFlags.signalGeneratorMaxRetries)) {
         ((SignalGenerator)target).initializeWebView();
      }

   }

   @Override
   public final void onEvent(String name, Bundle bundle) {
      if (!TextUtils.isEmpty(name)) {
         ((EventLogger)target).getClass();
         AnalyticsCore.assertReady();
         throw null;
      }

      // A null or empty name, which TextUtils.isEmpty treats alike, posts the bundle as an "_err"
      // event from origin "auto", stamped with the current wall-clock time.
      EventLogger eventLogger = (EventLogger)target;
      long now = System.currentTimeMillis();
      ((AnalyticsCore)eventLogger.core).clock.getClass();
      eventLogger.postEvent("auto", "_err", bundle, true, true, now);
   }

   /**
    * Kind 12: a long press on a row of the user list writes that nick into the chat input.
    */
   @Override
   public final boolean onItemLongClick(android.view.ViewGroup parent, View itemView, int position) {
      UserListFragment fragment = (UserListFragment) target;
      // position indexes the adapter's items directly, so it must lie within that list; returning
      // true marks the long press as consumed.
      ChannelUser user = (ChannelUser) fragment.userAdapter.items.get(position);
      util.AppUiUtils.insertNick(user.name, ((ChatActivity) fragment.activity).input);
      return true;
   }

   /**
    * Pull-to-refresh reloads the page in the fragment's web view; target must be that
    * WebPageFragment.
    */
   @Override
   public final void onRefresh() {
      ((WebPageFragment)target).webView.reload();
   }

   /**
    * Makes a raw binder call to the service behind the client: the request parcel holds the
    * interface token, an int 1, an empty safe-parcel object header and the callback binder, which
    * later reports the result to the task source.
    */
   @Override
   public final void call(ApiClient client, Object source) {
      try {
         TaskSource taskSource = (TaskSource)source;
         AppSetClient appSetClient = (AppSetClient)client;
         AppSetServiceProxy service = (AppSetServiceProxy)appSetClient.getService();
         AppSetCallback callback = new AppSetCallback(taskSource);
         Parcel data = Parcel.obtain();
         data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
         int ignored = AppSetParcels.value;
         data.writeInt(1);
         int start = SafeParcelWriter.beginObjectHeader(data, 20293);
         SafeParcelWriter.finishObjectHeader(data, start);
         data.writeStrongBinder(callback);
         Parcel reply = Parcel.obtain();

         try {
            // Flags 0 make the call wait for the reply; readException rethrows any exception the
            // remote side wrote into it.
            service.remote.transact(1, data, reply, 0);
            reply.readException();
         } finally {
            // Both parcels are recycled whether or not the transaction throws.
            data.recycle();
            reply.recycle();
         }
      } catch (Throwable thrown) {
         // Any failure, including the checked RemoteException from transact, leaves through
         // rethrow without being wrapped.
         throw rethrow(thrown);
      }

   }

   /**
    * Either outcome of the account request makes the main layout visible again.
    */
   @Override
   public final void onError() {
      ((AccountFragment) target).mainLayout.setVisibility(View.VISIBLE);
   }

   @Override
   public final void onSuccess() {
      ((AccountFragment) target).mainLayout.setVisibility(View.VISIBLE);
   }

   @Override
   public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
      // Only changed insets are handled: they are recorded, the status bar background is drawn
      // when the top inset is positive, and drawing is skipped only when there is neither that
      // background nor a view background.
      InsetsCoordinatorLayout coordinatorLayout = (InsetsCoordinatorLayout) target;
      if (!ObjectsCompat.equals(coordinatorLayout.lastInsets, insets)) {
         coordinatorLayout.lastInsets = insets;
         boolean hasTopInset = insets.getSystemWindowInsetTop() > 0;
         coordinatorLayout.drawStatusBarBackground = hasTopInset;
         coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
         InsetsImpl impl = insets.impl;
         if (!impl.isConsumed()) {
            int childCount = coordinatorLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
               View childAt = coordinatorLayout.getChildAt(i);
               if (ViewCompat.getFitsSystemWindows(childAt) && ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).getBehavior() != null && impl.isConsumed()) {
                  break;
               }
            }
         }
         // A layout pass is requested only on change; equal insets return at once without one.
         coordinatorLayout.requestLayout();
      }
      // The insets are returned as given, not consumed.
      return insets;
   }

   @Override
   public final void onConnectionResult(ConnectResult result) {
      // Error code 0 counts as success and requests the remote service with the client's scopes;
      // any other code goes to the failure listener, and is dropped when none is set.
      if (result.errorCode == 0) {
         BaseClient client = (BaseClient)target;
         client.getRemoteService(null, client.getScopes());
      } else {
         FailureListener listener = ((BaseClient)target).failureListener;
         if (listener != null) {
            listener.onFailure(result);
         }

      }
   }

   /**
    * Stores the latest result in the shared AtomicReference, replacing any earlier one.
    */
   @Override
   public final void accept(Result result) {
      ((AtomicReference) this.target).set(result);
   }

   /**
    * Both connection events are forwarded unchanged to the handler held in target.
    */
   @Override
   public final void onConnectionSuspended(int cause) {
      ((ConnectionHandler)target).onConnectionSuspended(cause);
   }

   @Override
   public final void onConnected() {
      ((ConnectionHandler)target).onConnected();
   }

   @Override
   public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
      androidx.appcompat.widget.AppPopupMenu menuView = (androidx.appcompat.widget.AppPopupMenu)target;
      // A popup without an item click listener reports the selection as unhandled.
      if (((androidx.appcompat.widget.AppPopupMenu)target).itemClickListener != null) {
         menuView = (androidx.appcompat.widget.AppPopupMenu)target;
         PopupItemClickListener listener = (PopupItemClickListener)menuView.itemClickListener;
         return listener.onMenuItemClick(item);
      } else {
         return false;
      }
   }

   /**
    * Requires a Set target, which the int constructor gives for any kind but 8. The lock is the
    * set itself, and the result is a read-only view rather than a copy, so later changes to the
    * set show through it.
    */
   public final Set snapshot() {
      synchronized((Set)target) {
         return Collections.unmodifiableSet((Set)target);
      }
   }

    /**
     * Copies the text under a fixed label and confirms with a long toast showing the copied string
     * and the text; with no clipboard service it does nothing, not even the toast.
     */
    public static void copyToClipboard(Activity activity, String data) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
        ClipData clip = ClipData.newPlainText("Textly", data);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activity, activity.getResources().getString(R.string.copied) +" "+ data, Toast.LENGTH_LONG).show();
        }
    }


   /**
    * These four ContentInfo accessors work only for kind 5, where target holds the platform
    * ContentInfo; getWrapped returns that same object.
    */
   @Override
   public final int getFlags() {
      return ((ContentInfo)target).getFlags();
   }

   @Override
   public final int getSource() {
      return ((ContentInfo)target).getSource();
   }

   @Override
   public final ClipData getClip() {
      return ((ContentInfo)target).getClip();
   }

   @Override
   public final ContentInfo getWrapped() {
      return (ContentInfo)target;
   }

   @Override
   public final String toString() {
      // Kind 5 prints as ContentInfoCompat{...} around the wrapped info; other kinds use the
      // default Object form.
      switch (kind) {
         case 5:
            return "ContentInfoCompat{" + (ContentInfo) target + "}";
         default:
            return super.toString();
      }
   }

   public final void startTask(String urlString, String token) {
      // Kind 15 passes 0 and any other kind passes null as the second ApiTask argument; both pass
      // the URL and token as the two execute arguments.
      switch (this.kind) {
         case 15:
            new ApiTask(this, 0).execute(urlString, token);
            break;
         default:
            new ApiTask(this, (Object) null).execute(urlString, token);
            break;
      }
   }

   public final void logEvent(int level, String key, List values, boolean service, boolean monitored) {
      LogWriter writer;
      // The switch runs on level - 1, so level 1 is verbose, 2 error, 4 info, 5 warning, and any
      // other level, such as 3, is debug. Example: level 5 gives case 4, and with service false
      // and monitored true that picks warningLog. Each branch checks that the logger is
      // initialized before reading a writer.
      switch (level - 1) {
         default: {
            Logger logger = ((AnalyticsCore) ((AnalyticsComponent) this.target).core).logger;
            AnalyticsCore.checkInitialized(logger);
            writer = logger.debugLog;
            break;
         }
         // The error level chooses among three writers: service selects the service writer, and
         // otherwise monitored picks the normal writer or the unmonitored one.
         case 1: {
            AnalyticsCore core = (AnalyticsCore) ((AnalyticsComponent) this.target).core;
            if (service) {
               Logger logger = core.logger;
               AnalyticsCore.checkInitialized(logger);
               writer = logger.serviceErrorLog;
            } else if (!monitored) {
               Logger logger = core.logger;
               AnalyticsCore.checkInitialized(logger);
               writer = logger.unmonitoredErrorLog;
            } else {
               Logger logger = core.logger;
               AnalyticsCore.checkInitialized(logger);
               writer = logger.errorLog;
            }
            break;
         }
         case 3: {
            Logger logger = ((AnalyticsCore) ((AnalyticsComponent) this.target).core).logger;
            AnalyticsCore.checkInitialized(logger);
            writer = logger.infoLog;
            break;
         }
         case 0: {
            Logger logger = ((AnalyticsCore) ((AnalyticsComponent) this.target).core).logger;
            AnalyticsCore.checkInitialized(logger);
            writer = logger.verboseLog;
            break;
         }
         case 4: {
            AnalyticsCore core = (AnalyticsCore) ((AnalyticsComponent) this.target).core;
            if (service) {
               Logger logger = core.logger;
               AnalyticsCore.checkInitialized(logger);
               writer = logger.serviceWarningLog;
            } else if (!monitored) {
               Logger logger = core.logger;
               AnalyticsCore.checkInitialized(logger);
               writer = logger.unmonitoredWarningLog;
            } else {
               Logger logger = core.logger;
               AnalyticsCore.checkInitialized(logger);
               writer = logger.warningLog;
            }
            break;
         }
      }
      // The argument count decides which writer overload receives the message.
      switch (values.size()) {
         // An empty list or more than three values logs the key alone, so values beyond three are
         // not written; the three-value overload takes the key first, unlike the other two.
         default:
            writer.logMessage(key);
            break;
         case 1:
            writer.logWithArg(values.get(0), key);
            break;
         case 2:
            writer.logWithTwoArgs(values.get(0), values.get(1), key);
            break;
         case 3:
            writer.logWithThreeArgs(key, values.get(0), values.get(1), values.get(2));
            break;
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable propagates unchanged; the declared
      // RuntimeException return lets callers write throw rethrow(...) and end their flow.
      throw (T) thrown;
   }

}
