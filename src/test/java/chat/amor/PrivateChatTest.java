package chat.amor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ChatEntry;
import app.model.ChatItem;
import chat.amor.chat.ChatActivity;
import chat.amor.core.ChatsiService;

import util.SnackbarAndLists;

import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * Private chats on the chat screen, against ngircd with a second IRC client: a message from another
 * nick opens a request (accept / deny), the user menu opens a private chat, notices.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

    /** A second IRC client whose ident ("a-<13 digits>.0") carries an account id, as the app reads it. */
    static IrcPeer bot() throws Exception {
        String id = Long.toString(1000000000000L + (long) (new Random().nextDouble() * 8999999999999L));
        return new IrcPeer("b" + Integer.toString(new Random().nextInt(1 << 30), 36), "a-" + id + ".0");
    }

    /** The account id in a {@link #bot()}'s ident. */
    static String id(IrcPeer bot) {
        return bot.ident.substring(2, bot.ident.length() - 2);
    }

    /** The chat screen, opened connected as after a login: service bound, chat_start_service. */
    static final class Screen {
        ActivityController<ChatActivity> controller;
        ChatActivity activity;
        ChatsiService service;
        String nick;

        static Screen open(String... rooms) throws Exception {
            Hosts.startIrc();
            Application app = RuntimeEnvironment.getApplication();
            Shadows.shadowOf(app).grantPermissions("android.permission.INTERNET",
                    "android.permission.ACCESS_NETWORK_STATE", "android.permission.POST_NOTIFICATIONS");
            // Screens of earlier tests in this JVM stay subscribed to the one static bus: drop them.
            bus.EventHub hub = bus.EventHub.getDefault();
            synchronized (hub) {
                hub.typesBySubscriber.clear();
                hub.subscriptionsByType.clear();
            }
            Screen screen = new Screen();
            screen.nick = "t" + Integer.toString(new Random().nextInt(1 << 30), 36);
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putBoolean(app.getString(R.string.key_new_terms), true)
                    .putString(app.getString(R.string.key_my_nick), screen.nick).apply();
            app.getSharedPreferences("CHANNELS", 0).edit()
                    .putString("Channel_Item", new com.google.gson.Gson().toJson(rooms)).apply();
            screen.service = Robolectric.setupService(ChatsiService.class);
            Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, ChatsiService.class), screen.service.onBind(null));
            Chatsi.getInstance().connectionStatus = 3;
            Intent intent = new Intent(app, ChatActivity.class).putExtra("chat_start_service", true);
            screen.controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
            screen.activity = screen.controller.get();
            await(() -> screen.service.connectionState.registered, 15);
            for (String room : rooms) {
                await(() -> screen.chat("#" + room) != null && screen.chat("#" + room).page != null, 15);
            }
            return screen;
        }

        ChatItem chat(String name) {
            return Chatsi.getInstance().getChat(name);
        }

        /** Selects the conversation's page and lays it out; returns its list. */
        RecyclerView show(String name) throws Exception {
            ChatItem item = chat(name);
            activity.pager.setCurrentItem(activity.pagerAdapter.pages.indexOf(item.page), false);
            await(() -> item.page.list.getChildCount() > 0, 5);
            return item.page.list;
        }

        /** Waits for a text on the screen (snackbars included). */
        void awaitText(String text) throws Exception {
            await(() -> hasText(activity.getWindow().getDecorView(), text), 5);
        }

        void close() {
            service.connectionState.stopped = true;
            service.connection.close();
            controller.pause().stop().destroy();
        }
    }

    /** Like Hosts.await, with the main looper's clock following real time (delayed tasks run). */
    static void await(java.util.function.BooleanSupplier condition, long seconds) throws InterruptedException {
        long end = System.nanoTime() + java.util.concurrent.TimeUnit.SECONDS.toNanos(seconds);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    static View find(View root, int id) {
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean hasText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (hasText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static int requestRows(ChatItem item) {
        int n = 0;
        if (item == null || item.page == null || item.page.adapter == null) {
            return -1;
        }
        for (Object entry : new java.util.ArrayList<>(item.page.adapter.visibleEntries)) {
            if (((ChatEntry) entry).type == 4) {
                n++;
            }
        }
        return n;
    }

    Screen screen;
    IrcPeer bot;

    @Before
    public void setUp() throws Exception {
        screen = Screen.open();
        bot = bot();
    }

    @After
    public void tearDown() throws Exception {
        bot.close();
        screen.close();
    }

    @Test
    public void messageFromOtherNickOpensRequestAndAcceptKeepsTheChat() throws Exception {
        bot.send("PRIVMSG " + screen.nick + " :hola");
        await(() -> requestRows(screen.chat(bot.nick)) == 1, 10);
        RecyclerView list = screen.show(bot.nick);
        View accept = find(list, R.id.request_accept);
        assertNotNull(accept);
        accept.performClick();
        await(() -> requestRows(screen.chat(bot.nick)) == 0 && find(list, R.id.request_accept) == null, 5);
        assertEquals(1, Chatsi.getInstance().getLevel(bot.nick.toLowerCase()).intValue());
        screen.awaitText(screen.activity.getString(R.string.alert_query_accept) + " " + bot.nick);
        assertNotNull(screen.chat(bot.nick));
    }

    @Test
    public void denyClosesTheChatAndRefusesLaterMessages() throws Exception {
        bot.send("PRIVMSG " + screen.nick + " :hola");
        await(() -> requestRows(screen.chat(bot.nick)) == 1, 10);
        find(screen.show(bot.nick), R.id.request_cancel).performClick();
        await(() -> screen.chat(bot.nick) == null, 5);
        screen.awaitText(screen.activity.getString(R.string.alert_query_deny) + " " + bot.nick);
        assertEquals(2, Chatsi.getInstance().getLevel(bot.nick.toLowerCase()).intValue());
        bot.send("PRIVMSG " + screen.nick + " :otra vez");
        bot.expect("NOTICE " + bot.nick + " :" + screen.activity.getString(R.string.message_query_blocked));
        assertNull(screen.chat(bot.nick));
    }

    /** Adapter position of the first line of the conversation with that type, or -1. */
    static int lineOfType(ChatItem item, int type) {
        if (item == null || item.page == null || item.page.adapter == null) {
            return -1;
        }
        List<?> lines = item.page.adapter.visibleEntries;
        for (int i = 0; i < lines.size(); i++) {
            if (((ChatEntry) lines.get(i)).type == type) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void noticeLineOpensTheNoticeDialogWhichSendsANotice() throws Exception {
        bot.send("NOTICE " + screen.nick + " :aviso");
        await(() -> lineOfType(screen.chat("status"), 3) >= 0, 10);
        RecyclerView list = screen.show("status");
        int row = lineOfType(screen.chat("status"), 3);
        await(() -> list.findViewHolderForAdapterPosition(row) != null, 5);
        find(list.findViewHolderForAdapterPosition(row).itemView, R.id.item_message).performClick();
        await(() -> screen.activity.noticeDialog != null && screen.activity.noticeDialog.isShowing(), 5);
        View dialog = screen.activity.noticeDialog.getWindow().getDecorView();
        assertTrue(hasText(dialog, bot.nick));
        ((TextView) find(dialog, R.id.notice_text)).setText("respuesta");
        find(dialog, R.id.notice_send).performClick();
        bot.expect("NOTICE " + bot.nick + " :respuesta");
        // Enter in the text field sends too.
        find(list.findViewHolderForAdapterPosition(row).itemView, R.id.item_message).performClick();
        await(() -> screen.activity.noticeDialog.isShowing(), 5);
        View again = screen.activity.noticeDialog.getWindow().getDecorView();
        ((TextView) find(again, R.id.notice_text)).setText("otra");
        find(again, R.id.notice_text).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        bot.expect("NOTICE " + bot.nick + " :otra");
    }

    @Test
    public void favouritesSkipTheRequestAndTheQuerySettingRefusesOthers() throws Exception {
        IrcPeer friend = bot();
        try {
            // A favourite (saved lists are read again on refresh) opens straight away.
            SnackbarAndLists.saveFavorites(screen.activity, new java.util.ArrayList<>(java.util.Collections.singletonList(friend.nick.toLowerCase())));
            Chatsi.getInstance().loadUserLists();
            friend.send("PRIVMSG " + screen.nick + " :hola");
            await(() -> lineOfType(screen.chat(friend.nick), 5) >= 0 || lineOfType(screen.chat(friend.nick), 0) >= 0, 10);
            assertEquals(0, requestRows(screen.chat(friend.nick)));
            // With private chats switched off, others are answered and no chat opens.
            Application app = RuntimeEnvironment.getApplication();
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.key_query), false).commit();
            // The answer is a notice, and the warning itself is never answered (no reply loop).
            String warning = app.getString(R.string.message_query_blocked);
            bot.send("PRIVMSG " + screen.nick + " :hola");
            bot.expect("NOTICE " + bot.nick + " :" + warning);
            assertNull(screen.chat(bot.nick));
            bot.send("NOTICE " + screen.nick + " :" + warning);
            bot.send("PRIVMSG " + screen.nick + " :\u0001PING 1\u0001");
            bot.expect("NOTICE " + bot.nick + " :\u0001PING 1");
            assertEquals(1, bot.lines.stream().filter(l -> l.contains(warning)).count());
        } finally {
            friend.close();
        }
    }
}
