package chat.amor.core;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.model.ChatEntry;
import app.service.ChatNotifier;
import app.service.ConnectRunnable;
import app.service.ConnectTask;
import app.service.ConnectionState;
import app.service.IrcConnection;
import app.service.ServiceBinder;

import chat.amor.Chatsi;

import fullscreen.FullScreenAd;

import prefs.AppSettings;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The foreground chat service. ChatActivity starts it with the action START_SERVICE, binds to it
 * through ServiceBinder and stops it with STOP_SERVICE. It owns the connection state, the IRC
 * connection, the notifier and the settings.
 */
public class ChatsiService extends Service {

    /** Delay before a reconnect after a network error, in milliseconds. */
    public static final long RECONNECT_DELAY = 5000L;

    /**
     * Receives the activity the interstitial ad is shown on; no ad is ever loaded, so it stays
     * null.
     */
    public interface ActivityCallback {
        void attach(Activity activity);
    }

    public Chatsi app;
    public ConnectionState connectionState;
    public IrcConnection connection;
    public ChatNotifier notifier;
    public AppSettings settings;

    public FullScreenAd interstitialAd = null;
    public ActivityCallback activityCallback = null;
    public ScheduledExecutorService scheduler;
    public boolean ready = false;
    public boolean running = false;

    /** True from the server's 004 reply until the link ends. */
    public boolean identified = false;

    /** The ConnectTask in progress, or null; connect() starts no second one. */
    public ConnectTask connectTask;

    /**
     * This main-thread handler is where connect() re-posts itself and where reconnect delays run.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        // The notifier reads app in its constructor, so app is set first.
        app = Chatsi.getInstance();
        settings = new AppSettings(this);
        connectionState = new ConnectionState(this);
        notifier = new ChatNotifier(this);
        connection = new IrcConnection(this);
    }

    /**
     * START_SERVICE (or a sticky restart with no intent) brings the service to the foreground with
     * the ongoing notification 1000; STOP_SERVICE quits the link and stops the service.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent, which takes the start path below.
        if (intent != null && "STOP_SERVICE".equals(intent.getAction())) {
            connectionState.stopped = true;
            connection.disconnect();
            notifier.clearAll();
            // The scheduler may never have been created, so it is only shut down when present.
            if (scheduler != null) {
                scheduler.shutdown();
            }
            // Removes notification 1000 before the service stops itself.
            stopForeground(true);
            stopSelf();
            // A service stopped on purpose must not be restarted by the system.
            return START_NOT_STICKY;
        }
        // Runs on every start that is not a stop. The same id 1000 replaces the notification
        // rather than adding a second one.
        startForeground(1000, ChatNotifier.buildServiceNotification(this));
        // If the system kills the service, it restarts it with a null intent, which lands here
        // again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new ServiceBinder wrapping this service.
        return new ServiceBinder(this);
    }

    /**
     * Starts a ConnectTask, unless one is running or a link is live. AsyncTask is started on the
     * main thread, so calls from the reader thread are posted there.
     */
    public final void connect() {
        // The check below runs only on the main thread, so connectTask is read and written on one
        // thread only.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::connect);
            return;
        }
        // A pending task or a live link means nothing is started. This keeps two connect attempts
        // from running at once.
        if (connectTask != null || connectionState.running) {
            return;
        }
        connectTask = new ConnectTask(this);
        connectTask.execute();
    }

    /** Called on every ConnectTask outcome: a later connect() may start a new task. */
    public final void finishConnecting() {
        // If this were left set, every later connect() would return early and the service would
        // never connect again.
        connectTask = null;
    }

    /** Connects again after RECONNECT_DELAY through a ConnectRunnable. */
    public final void scheduleReconnect() {
        // Each call posts its own runnable, and nothing cancels earlier ones. Two calls therefore
        // schedule two attempts.
        handler.postDelayed(new ConnectRunnable(this), RECONNECT_DELAY);
    }

    /**
     * Called after the QUIT "reconnect" was sent: the reader's end of stream then connects again
     * (connectionStatus 1); a link that is already down is connected at once.
     */
    public final void restartConnection() {
        // Set before connect() so the status is already 1 whether the reader connects again or the
        // link is connected here.
        app.connectionStatus = 1;
        if (!connectionState.running) {
            connect();
        }
    }

    /** Writes a status line into every open tab. */
    public final void addEntry(ChatEntry entry) {
        connectionState.broadcastMessage(entry);
    }

    public final ConnectionState getConnectionState() {
        return connectionState;
    }

    public final IrcConnection getConnection() {
        return connection;
    }

    /**
     * The activity going to the background (true) or the front (false); Chatsi.enabled already
     * steers notifications, so nothing else changes.
     */
    public final void setBackground(boolean background) {
    }
}
