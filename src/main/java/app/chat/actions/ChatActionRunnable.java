/*
 * Runs one of six unrelated actions chosen by an integer type. Each action casts the shared target
 * to a different class and uses the enabled flag as its boolean argument. Type 0 tears down the
 * chat session and opens login. Type 1 runs a request for a connection task and logs failures with
 * the elapsed time. Type 2 hands a native ad controller's views to its engine, type 3 changes a
 * player's skip-silence state and notifies listeners, type 4 initializes a service, and any other
 * type sets default data collection. The caller must pair each type with a target of the matching
 * class, or the cast throws ClassCastException.
 */
package app.chat.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import chat.amor.chat.ChatActivity;
import chat.amor.core.ChatsiService;
import chat.amor.login.LoginActivity;
import connection.ConnectionTask;

import com.google.android.gms.internal.ads.SkipSilenceChangedEvent;
import com.google.android.gms.internal.ads.c9;
import com.google.android.gms.internal.ads.PlayerListener;
import com.google.android.gms.internal.ads.NativeAdViewController;
import com.google.android.gms.internal.ads.ExoPlayerImpl;
import com.google.android.gms.internal.ads.ExoPlayerState;
import com.google.android.gms.internal.ads.tw0;
import com.google.android.gms.internal.ads.ExoPlayer;

import dispatch.EventDispatcher;

import java.util.Map;

import analytics.AnalyticsLogger;
import analytics.CollectionController;
import analytics.MeasurementService;
import analytics.ServiceHolder;

public final class ChatActionRunnable
implements Runnable {

	/**
	 * Selects the branch in run; every value outside 0 to 4, negatives included, falls to the
	 * data-collection branch.
	 */
	public final int type;
	public final Object target;
	/**
	 * Boolean argument for the chosen branch: the login extra, the request flag, the ad flag, the
	 * skip-silence value or the default collection state.
	 */
	public final boolean enabled;

	public ChatActionRunnable(Object target, boolean enabled, int type) {
        this.type = type;
        this.target = target;
        this.enabled = enabled;
    }

	@Override
	public final void run() {
		switch (this.type) {
			case 0: {
				ChatActivity activity = (ChatActivity)this.target;
				if (activity.chatsi.isInitialized()&&activity.chatsi.isServiceReady()) {
					// The handler is quit only when the service is both initialized and ready, so
					// getService is never reached on a session that did not finish starting.
					activity.chatsi.getService().connection.handler.quit();
				}
				// unbindService throws if the activity is not bound; the exception is swallowed so
				// the rest of the teardown still runs.
				try {
					activity.unbindService(activity);
				}
				catch (Exception ignored) {}
				activity.unregisterEventBus();
				// The stop is requested through startService with a STOP_SERVICE action, and the
				// service handles that action itself.
				Intent stopIntent = new Intent(activity.context,ChatsiService.class);
				stopIntent.setAction("STOP_SERVICE");
				activity.startService(stopIntent);
				Intent intent = new Intent(activity,LoginActivity.class);
				// With enabled true the login screen receives account.needed=true; otherwise the
				// extra is absent.
				if (this.enabled) {
					intent.putExtra("account.needed",true);
				}
				activity.startActivity(intent);
				// finish closes the chat screen right after login is started, so it does not
				// remain under the login screen.
				activity.finish();
				break;
			}
			case 1: {
				ConnectionTask task = (ConnectionTask)this.target;
				boolean enabled = this.enabled;
				long currentTimeMillis = System.currentTimeMillis();
				try {
					String id = task.config.id;
					Context context = task.context;
					// The application context is preferred, and the task's own context is used
					// when getApplicationContext returns null.
					Context applicationContext = context.getApplicationContext();
					c9.i(applicationContext != null ? applicationContext : context, id, enabled, task.params).m();
				}
				catch (NullPointerException e) {
					long elapsed = System.currentTimeMillis() - currentTimeMillis;
					task.eventLogger.log(2027, elapsed, e);
				}
				break;
			}
			case 2: {
				NativeAdViewController controller = (NativeAdViewController)this.target;
				View view = controller.viewHolder.getView();
				Map assetViews = controller.viewHolder.getAssetViews();
				Map clickableViews = controller.viewHolder.getClickableViews();
				ImageView.ScaleType scaleType = controller.getScaleType();
				controller.engine.h(null,view,assetViews,clickableViews,this.enabled,scaleType,0);
				break;
			}
			case 3: {
				PlayerListener listener = (PlayerListener)this.target;
				int flag = tw0.a;
				ExoPlayerState state = ((ExoPlayerImpl)(ExoPlayer)listener.player).state;
				boolean current = state.skipSilenceEnabled;
				boolean enabled = this.enabled;
				// The state is written and event 23 is enqueued only on a real change, so
				// repeating the current value emits nothing; flush then delivers the queued event.
				if (current!=enabled) {
					state.skipSilenceEnabled = enabled;
					SkipSilenceChangedEvent event = new SkipSilenceChangedEvent(4,enabled);
					EventDispatcher dispatcher = state.listeners;
					dispatcher.enqueue(23,event);
					dispatcher.flush();
				}
				break;
			}
			case 4: {
				((ServiceHolder) this.target).service.initialize();
				break;
			}
			default: {
				CollectionController controller = (CollectionController)this.target;
				// Both flags are read before the write so the checks below can compare the old and
				// new states.
				boolean enabledBefore = ((MeasurementService)controller.service).isCollectionEnabled();
				boolean defaultBefore = ((MeasurementService)controller.service).isDefaultCollectionEnabled();
				((MeasurementService)controller.service).defaultCollection = this.enabled;
				// An unchanged default value only adds a debug message; the write above has
				// already happened either way.
				if (defaultBefore== this.enabled) {
					AnalyticsLogger logger = ((MeasurementService)controller.service).logger;
					MeasurementService.checkInitialized(logger);
					logger.debug.logWithValue(this.enabled,"Default data collection state already set to");
				}
				// Warns when the effective state did not move or now differs from the default;
				// e.g. default false to true while effective stays false logs a warning with true
				// and false.
				if (((MeasurementService)controller.service).isCollectionEnabled()==enabledBefore
						||((MeasurementService)controller.service).isCollectionEnabled()!=((MeasurementService)controller.service).isDefaultCollectionEnabled()) {
					AnalyticsLogger logger = ((MeasurementService)controller.service).logger;
					MeasurementService.checkInitialized(logger);
					logger.warn.logWithValues(this.enabled,enabledBefore,"Default data collection is different than actual status");
				}
				// update runs after the checks whether or not either message was logged.
				controller.update();
				break;
			}
		}
	}

}
