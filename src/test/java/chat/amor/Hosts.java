package chat.amor;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.Socket;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The host's part for tests and the start command: the local IRC server (ngircd, tools/ngircd.conf),
 * the HTTP backend stand-in, and starting activities as Android would.
 */
public final class Hosts {
    private static Process irc;

    private Hosts() {
    }

    /** Starts ngircd on 127.0.0.1:6667 unless it already listens. */
    public static synchronized void startIrc() throws Exception {
        if (listening(6667)) {
            return;
        }
        irc = new ProcessBuilder("ngircd", "-n", "-f", new File("tools/ngircd.conf").getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(new File("target/ngircd.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(irc::destroy));
        long end = System.currentTimeMillis() + 10000;
        while (!listening(6667)) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("ngircd did not start, see target/ngircd.log");
            }
            Thread.sleep(100);
        }
    }

    /** Starts the backend stand-in on its port with an empty store. */
    public static void startBackend() throws Exception {
        backend.BackendServer.start(backend.BackendServer.DEFAULT_PORT);
    }

    private static boolean listening(int port) {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Starts the launcher activity and follows the activities it starts; returns the last one. */
    public static Activity launch() {
        Activity activity = Robolectric.buildActivity(chat.amor.login.SplashScreen.class).setup().get();
        return follow(activity);
    }

    /** Starts each activity that the given one started, as Android would; returns the newest. */
    public static Activity follow(Activity activity) {
        Intent next;
        while ((next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return activity;
    }

    /** Runs the main looper until the condition holds (background threads work meanwhile). */
    public static void await(BooleanSupplier condition, long seconds) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
