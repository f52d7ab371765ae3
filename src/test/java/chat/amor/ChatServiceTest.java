package chat.amor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.Context;
import android.content.DialogInterface;
import android.app.Notification;
import android.app.NotificationManager;
import app.service.ConnectTask;
import app.service.IrcConnection;
import android.media.AudioAttributes;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.ChatEntry;
import app.model.ChatItem;
import chat.amor.chat.ChatActivity;
import chat.amor.core.ChatsiService;
import chat.menu.ChatMessageAdapter;
import pages.ChatPage;
import prefs.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {
    private Application app;
    private ActivityController<ChatActivity> activityController;
    private ChatActivity activity;
    private ChatsiService service;
    private final List<IrcPeer> peers = new ArrayList<>();
    private final String suffix = Integer.toString(new Random().nextInt(1 << 30), 36);
    private final String nick = "t" + suffix;

    @Before
    public void setUp() throws Exception {
        Hosts.startIrc();
        app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE", "android.permission.POST_NOTIFICATIONS");
    }

    @After
    public void tearDown() {
        for (IrcPeer peer : peers) {
            peer.close();
        }
        if (activityController != null && !activity.isDestroyed()) {
            activityController.pause().stop().destroy();
        }
        if (service != null && service.connection != null) {
            service.connectionState.stopped = true;
            service.connection.close();
        }
    }

    private IrcPeer peer(String name) throws Exception {
        IrcPeer peer = new IrcPeer(name);
        peers.add(peer);
        return peer;
    }

    /** Saves what LoginActivity.saveNickname saves, then opens the chat screen as LoginTask does. */
    private void startChat(String... rooms) throws Exception {
        AppSettings settings = new AppSettings(app);
        settings.setNick(nick);
        settings.preferences.edit()
                .putString(app.getString(R.string.key_my_id), Base64.encodeToString(("id" + suffix).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT))
                .putString(app.getString(R.string.key_my_rn), Base64.encodeToString("Real Name".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT))
                .commit();
        if (rooms.length > 0) {
            app.getSharedPreferences("CHANNELS", 0).edit()
                    .putString("Channel_Item", new com.google.gson.Gson().toJson(rooms)).commit();
        }
        Chatsi.getInstance().connectionStatus = 3;
        ServiceController<ChatsiService> serviceController = Robolectric.buildService(ChatsiService.class);
        service = serviceController.create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ChatsiService.class), service.onBind(null));
        Intent intent = new Intent(app, ChatActivity.class);
        intent.putExtra("chat_start_service", true);
        activityController = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        activity = activityController.get();
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals("START_SERVICE", started.getAction());
        serviceController.withIntent(started).startCommand(0, 1);
    }

    private static List<ChatEntry> lines(ChatItem chat) {
        ChatPage page = chat.page;
        ChatMessageAdapter adapter = page.getAdapter();
        return adapter.visibleEntries;
    }

    private boolean shows(String chatName, String text) {
        ChatItem chat = Chatsi.getInstance().getChat(chatName);
        if (chat == null || chat.page == null) {
            return false;
        }
        for (ChatEntry e : lines(chat)) {
            if (e.text != null && e.text.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like Hosts.await, but the main looper's clock follows real time, so the screen's delayed
     * tasks (tab selection, reconnect) run while background threads work.
     */
    private static void await(BooleanSupplier condition, long seconds) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    private void type(String text) {
        activity.input.setText(text);
        activity.sendButton.performClick();
    }

    /** Starts the chat with a saved room, waits for the connected line and the room's tab. */
    private String connectToRoom() throws Exception {
        String room = "#r" + suffix;
        startChat(room.substring(1));
        String connected = app.getString(R.string.alert_connected);
        await(() -> shows("status", connected), 20);
        await(() -> room.equals(Chatsi.getInstance().currentChat), 20);
        return room;
    }

    @Test
    public void connectsJoinsAndExchangesMessages() throws Exception {
        String room = connectToRoom();
        assertEquals(2, Chatsi.getInstance().tabsAdapter.pages.size());
        // The service runs in the foreground with the ongoing notification.
        Notification ongoing = Shadows.shadowOf(service).getLastForegroundNotification();
        assertEquals(1000, Shadows.shadowOf(service).getLastForegroundNotificationId());
        assertEquals(app.getString(R.string.alert_connected), ongoing.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        IrcPeer peer = peer("p" + suffix);
        peer.send("JOIN " + room);
        peer.expect(" 366 ");
        // Refused by the room filters (8 digits, a link, over 200 characters, a non-Latin
        // script): never sent.
        type("call 555 123 45");
        type("see www.example.org");
        type(new String(new char[201]).replace('\0', 'a'));
        type("\u041f\u0440\u0438\u0432\u0435\u0442");
        // Flood control: the fifth line within 10 s is sent and blocks the room, the sixth is
        // refused and stays in the input.
        String[] sent = {"uno", "dos", "tres", "cuatro", "cinco"};
        for (String text : sent) {
            type(text);
        }
        type("seis");
        assertTrue(activity.floodBlocked.contains(room));
        assertEquals("seis", activity.input.getText().toString());
        for (String text : sent) {
            assertTrue(peer.expect("PRIVMSG " + room).endsWith(" :" + text));
        }
        assertTrue(shows(room, "cinco"));
        peer.send("PRIVMSG " + room + " :buenas tardes");
        await(() -> shows(room, "buenas tardes"), 10);
        // The room's page shows the line with the sender's nick.
        await(() -> findText(activity.pager, "p" + suffix + ": buenas tardes") != null, 5);
        // An action (/me) is shown too.
        peer.send("PRIVMSG " + room + " :\u0001ACTION saluda\u0001");
        await(() -> shows(room, "* p" + suffix + " saluda"), 10);
    }

    private ChatEntry line(String chatName, String text) {
        for (ChatEntry e : lines(Chatsi.getInstance().getChat(chatName))) {
            if (e.text != null && e.text.contains(text)) {
                return e;
            }
        }
        return null;
    }

    private Notification messagesNotification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(manager).getNotification(1002);
    }

    @Test
    public void mentionIsHighlightedAndNotifiedInBackground() throws Exception {
        String room = connectToRoom();
        IrcPeer peer = peer("p" + suffix);
        peer.send("JOIN " + room);
        peer.send("PRIVMSG " + room + " :hola #" + nick + " que tal");
        await(() -> shows(room, "que tal"), 10);
        SpannableString shown = line(room, "que tal").styledText;
        ForegroundColorSpan[] spans = shown.getSpans(shown.toString().indexOf("hola"), shown.length(), ForegroundColorSpan.class);
        assertEquals(-1092784, spans[0].getForegroundColor());
        assertTrue(shows("status", "[" + room + "] p" + suffix + ": hola #" + nick));
        peer.send("PRIVMSG " + room + " :hola a todos");
        await(() -> shows(room, "a todos"), 10);
        assertEquals(-1, line(room, "a todos").color);
        assertNull(messagesNotification());

        activityController.pause();
        // The plain nick is a mention too.
        peer.send("PRIVMSG " + room + " :oye " + nick);
        await(() -> shows(room, "oye " + nick), 10);
        assertEquals(-1092784, line(room, "oye " + nick).color);
        assertNotNull(messagesNotification());
    }

    @Test
    public void nickInUseRegistersWithAnotherNick() throws Exception {
        peer(nick);
        connectToRoom();
        String mine = Chatsi.getInstance().getNickname();
        assertTrue(mine, mine.startsWith(nick) && !mine.equals(nick));
        // A connect task started while connected does nothing: the nick stays.
        ConnectTask again = new ConnectTask(service);
        again.execute();
        await(() -> again.getStatus() == AsyncTask.Status.FINISHED, 10);
        assertEquals(mine, service.connectionState.getNickname());
    }

    @Test
    public void privateMessageInBackgroundOpensTabAndNotifies() throws Exception {
        connectToRoom();
        activityController.pause();
        IrcPeer peer = peer("p" + suffix);
        peer.send("PRIVMSG " + nick + " :hola en privado");
        await(() -> shows("p" + suffix, "hola en privado"), 10);
        assertNotNull(messagesNotification());
        // Message sounds play as notifications, not alarms.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(AudioAttributes.USAGE_NOTIFICATION, manager.getNotificationChannel("channel.all.2022").getAudioAttributes().getUsage());
    }

    @Test
    public void droppedConnectionReconnects() throws Exception {
        String room = connectToRoom();
        IrcPeer peer = peer("p" + suffix);
        peer.send("JOIN " + room);
        peer.expect(" 366 ");
        // The user's own reconnect (/reconectar, accepted) quits and connects again.
        type("/reconectar");
        activity.reconnectDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        peer.expect(":" + nick + "!", " QUIT ", app.getString(R.string.reconnect));
        peer.expect(":" + nick + "!", " JOIN ");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int drop = 0; drop < 2; drop++) {
            // An unexpected drop: the socket dies under the reader; the service connects again,
            // joins the room again and the ongoing notification says connected once more.
            manager.cancel(1000);
            service.connection.socket.close();
            peer.expect(":" + nick + "!", " QUIT ");
            peer.expect(":" + nick + "!", " JOIN ");
            await(() -> {
                Notification ongoing = Shadows.shadowOf(manager).getNotification(1000);
                return ongoing != null && app.getString(R.string.alert_connected)
                        .equals(ongoing.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            }, 10);
        }
    }

    private int count(String chatName, String text) {
        int n = 0;
        for (ChatEntry e : lines(Chatsi.getInstance().getChat(chatName))) {
            if (e.text != null && e.text.contains(text)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void slashCommands() throws Exception {
        String room = connectToRoom();
        IrcPeer peer = peer("p" + suffix);
        peer.send("JOIN " + room);
        peer.send("PRIVMSG " + room + " :buenas");
        await(() -> shows(room, "buenas"), 10);
        // /c clears the conversation's lines.
        type("/c");
        assertEquals(0, lines(Chatsi.getInstance().getChat(room)).size());
        // /cs, /ns, /bs go to the server without the slash, only for admins; ngircd knows no
        // such command and answers 421, shown in the status tab.
        String invalid = app.getString(R.string.message_invalid_command);
        type("/ns help");
        new AppSettings(app).preferences.edit().putBoolean(app.getString(R.string.key_admin), true).commit();
        type("/cs help");
        await(() -> count("status", invalid) > 0, 10);
        type("hola");
        peer.expect("PRIVMSG " + room + " :hola");
        assertEquals(1, count("status", invalid));
        // /x closes the conversation's tab and leaves the room.
        type("/x");
        peer.expect(":" + nick + "!", " PART " + room);
        assertNull(Chatsi.getInstance().getChat(room));
        assertEquals(1, Chatsi.getInstance().tabsAdapter.pages.size());
    }

    @Test
    public void disconnectFromMenuSendsQuit() throws Exception {
        String room = connectToRoom();
        IrcPeer peer = peer("p" + suffix);
        peer.send("JOIN " + room);
        peer.expect(" 366 ");
        activity.menuButton.performClick();
        await(() -> clickText(activity.mainMenu, app.getString(R.string.menu_disconnect)), 5);
        activity.disconnectDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        peer.expect(":" + nick + "!", " QUIT ", app.getString(R.string.quit_message));
        // The screen then stops the service and closes.
        await(activity::isFinishing, 5);
        List<Intent> started = Shadows.shadowOf(app).getAllStartedServices();
        assertEquals("STOP_SERVICE", started.get(started.size() - 1).getAction());
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
