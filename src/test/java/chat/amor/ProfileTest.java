/*
 * Robolectric tests of the profile dialog, likes, the web profile page and the nick change, using
 * the local backend whose Accounts registry each test fills directly. setUp starts the backend and
 * grants permissions; chat() builds an unconnected ChatActivity, while connect() also starts the
 * local IRC server, binds a ChatsiService and waits until the configured room is current. Every
 * built screen is recorded in started so tearDown can destroy it after closing peers and the
 * service link. profile() opens a profile through startProfileTask and waits for a newer dialog,
 * and shows, find and text read what views display.
 */
package chat.amor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.ChannelUser;

import backend.Account;
import backend.Accounts;

import chat.amor.chat.ChatActivity;
import chat.amor.core.ChatsiService;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Profiles, likes, the web profile page, the nick change and the extra-password log-in, against
 * the backend stand-in (and ngircd where the chat must be connected).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Application app;
    /**
     * Every activity a test builds is added here, so tearDown can pause, stop and destroy it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final List<IrcPeer> peers = new ArrayList<>();
    /**
     * Set only by connect(), so tests using chat() leave it null and tearDown skips closing the
     * link.
     */
    private ChatsiService service;

    @Before
    public void setUp() throws Exception {
        // Sends Android log output to standard out, so app logs appear in the test output.
        ShadowLog.stream = System.out;
        Hosts.startBackend();
        app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.POST_NOTIFICATIONS");
    }

    @After
    public void tearDown() throws Exception {
        for (IrcPeer peer : peers) {
            peer.close();
        }
        // stopped is set before closing, so the service treats the close as intended; the null
        // checks cover tests that never connected.
        if (service != null && service.connection != null) {
            service.connectionState.stopped = true;
            service.connection.close();
        }
        // the chat screen leaves the app's event bus when destroyed
        for (ActivityController<?> controller : started) {
            // Runs the lifecycle in order down to destroy, so screens leave the app-wide event bus
            // before the next test.
            controller.pause().stop().destroy();
        }
    }

    private static String nick() {
        // "t" plus nanoTime modulo 2,000,000,000 in base 36; calls made in sequence get different
        // values as the clock advances.
        return "t" + Long.toString(System.nanoTime() % 2000000000L, 36);
    }

    /**
     * Booleans are stored with putBoolean; any other value is cast to String, so passing another
     * type throws ClassCastException.
     */
    private void pref(int key, Object value) {
        android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(app.getString(key), (Boolean) value);
        } else {
            editor.putString(app.getString(key), (String) value);
        }
        editor.apply();
    }

    /**
     * No intent extras, so the screen does not start the service; profile and like requests only
     * need the backend.
     */
    private ChatActivity chat() {
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Throws NullPointerException when no view with that id is under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether a view under root shows exactly this text. */
    private static boolean shows(View root, String text) {
        // Depth-first; only an exact full-text match counts, so substrings do not.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the profile of nick from the chat screen and waits for its dialog. */
    private static Dialog profile(ChatActivity chat, String nick) throws InterruptedException {
        // Recorded so the wait needs a different dialog than any shown before, not a leftover one.
        Dialog before = ShadowDialog.getLatestDialog();
        chat.startProfileTask(new ChannelUser("", nick, "~u@host"));
        Hosts.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing(), 10);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void profileDialogShowsTheAccount() throws Exception {
        String other = nick();
        // Account fields are set before the dialog asks for them, so the answer carries these
        // values.
        Account account = Accounts.add(other, "secret1", other + "@mail.example");
        account.country = "Argentina";
        account.city = "Rosario";
        account.gender = "Mujer";
        account.age = "25";
        account.state = "Soltero/a";
        account.phrase = "Hola a todos";
        account.likes.add("someone");
        // A 40 by 30 JPEG, so an intrinsic width of 40 identifies this photo once decoded.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        account.photo = jpeg.toByteArray();
        ChatActivity chat = chat();
        // Asked with the upper-cased nick, yet the test expects this account's fields, so the
        // lookup must ignore case.
        View root = profile(chat, other.toUpperCase()).findViewById(R.id.profile_root);
        assertEquals(other.toUpperCase(), text(root, R.id.profile_nick));
        assertEquals("1", text(root, R.id.profile_likes_text));
        assertEquals("25", text(root, R.id.profile_age));
        assertEquals(app.getString(R.string.array_female), text(root, R.id.profile_gender));
        // Only the country is shown, with a leading space; the city set above does not appear.
        assertEquals(" " + app.getString(R.string.country_argentina), text(root, R.id.profile_location_text));
        assertEquals(" " + app.getString(R.string.array_status_single), text(root, R.id.profile_status_text));
        // The account was created during this test, so its age in days reads 0.
        assertEquals(" 0 " + app.getString(R.string.array_days), text(root, R.id.profile_date_text));
        assertTrue(text(root, R.id.profile_text).contains("Hola a todos"));
        ImageView photo = root.findViewById(R.id.profile_photo);
        // Picasso hands decoded photos to the screen in batches, after a delay of the (paused) clock
        Hosts.await(() -> {
            // Each poll moves the paused clock 100 ms so Picasso's delayed batches reach the view.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return photo.getDrawable() != null && photo.getDrawable().getIntrinsicWidth() == 40;
        }, 10);
    }

    @Test
    public void likeCountsOnceThenIsRefused() throws Exception {
        String other = nick();
        String me = nick();
        Account account = Accounts.add(other, "secret1", other + "@mail.example");
        // With key_auth true the screen sends the like; likeNeedsAnAccount shows that false
        // refuses it.
        pref(R.string.key_auth, true);
        pref(R.string.key_my_nick, me);
        Dialog dialog = profile(chat(), other);
        TextView likes = dialog.findViewById(R.id.profile_likes_text);
        assertEquals("0", likes.getText().toString());
        // Tapping the count sends a like; the count changes to 1 and the first response text
        // appears.
        likes.performClick();
        Hosts.await(() -> "1".equals(likes.getText().toString()), 10);
        Hosts.await(() -> shows(dialog.getWindow().getDecorView(), app.getString(R.string.like_response1)), 5);
        // The backend stores the sender's nick lower-cased.
        assertTrue(account.likes.contains(me.toLowerCase()));
        // the button sends the same like again: the backend counts each sender once
        dialog.findViewById(R.id.profile_like_button).performClick();
        Hosts.await(() -> shows(dialog.getWindow().getDecorView(), app.getString(R.string.like_response2)), 10);
        assertEquals("1", likes.getText().toString());
        assertEquals(1, account.likes.size());
    }

    @Test
    public void likeNeedsAnAccount() throws Exception {
        String other = nick();
        Account account = Accounts.add(other, "secret1", other + "@mail.example");
        // Signed out, the like is refused in the app and the account's like set stays empty.
        pref(R.string.key_auth, false);
        pref(R.string.key_my_nick, nick());
        Dialog dialog = profile(chat(), other);
        dialog.findViewById(R.id.profile_like_button).performClick();
        Hosts.await(() -> shows(dialog.getWindow().getDecorView(), app.getString(R.string.like_cannot)), 5);
        assertTrue(account.likes.isEmpty());
    }

    @Test
    public void profileRefusalsShowTheirMessage() throws Exception {
        ChatActivity chat = chat();
        String banned = nick();
        Accounts.add(banned, "secret1", banned + "@mail.example").status = "ban";
        String unfinished = nick();
        Accounts.add(unfinished, "secret1", unfinished + "@mail.example").status = "new";
        // An unknown nick, an account with status "new" and one with status "ban" each map to a
        // named response string.
        String[][] cases = {{nick(), "profile_response2"}, {unfinished, "profile_response3"}, {banned, "profile_response4"}};
        for (String[] c : cases) {
            chat.startProfileTask(new ChannelUser("", c[0], "~u@host"));
            // The message is looked up by resource name at run time, so the case table can hold
            // names instead of ids.
            String message = app.getString(app.getResources().getIdentifier(c[1], "string", app.getPackageName()));
            Hosts.await(() -> shows(chat.getWindow().getDecorView(), message), 10);
        }
        // no answer at all (backend down)
        backend.BackendServer.stop();
        try {
            // With no backend reply the screen shows profile_response0.
            chat.startProfileTask(new ChannelUser("", banned, "~u@host"));
            Hosts.await(() -> shows(chat.getWindow().getDecorView(), app.getString(R.string.profile_response0)), 10);
        } finally {
            Hosts.startBackend();
        }
    }

    @Test
    public void webPageOpensFromTheHelpMenu() throws Exception {
        String me = nick();
        Accounts.add(me, "secret1", me + "@mail.example").phrase = "my web phrase";
        pref(R.string.key_auth, true);
        pref(R.string.key_my_nick, me);
        // Nick, password and signed-in state are all set before the screen starts, since the web
        // page URL is built from them.
        pref(R.string.key_password, "secret1");
        ChatActivity chat = chat();
        chat.findViewById(R.id.button_menu).performClick();
        // The menu's rows appear only after layout, so the test waits for the help entry's text
        // first.
        Hosts.await(() -> find(chat.findViewById(R.id.menu_items), app.getString(R.string.menu_help)) != null, 5);
        find(chat.findViewById(R.id.menu_items), app.getString(R.string.menu_help)).performClick();
        ShadowLooper.idleMainLooper();
        // find returns the text view; the loop climbs to the ListView's direct child, since
        // performItemClick needs the row and its position.
        View web = find(Shadows.shadowOf(app).getLatestPopupWindow().getContentView(), app.getString(R.string.menu_web));
        while (!(web.getParent() instanceof android.widget.ListView)) {
            web = (View) web.getParent();
        }
        android.widget.ListView items = (android.widget.ListView) web.getParent();
        items.performItemClick(web, items.getPositionForView(web), 0);
        Hosts.await(() -> chat.findViewById(R.id.webview) != null, 5);
        String url = Shadows.shadowOf((android.webkit.WebView) chat.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(app.getString(R.string.backend_url) + "/web/index.php?"));
        // the page the stand-in serves for this URL is the account's own
        String page = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(page, page.contains("my web phrase"));
    }

    /** The view under root that shows exactly this text, or null. */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void nickDialogRefusesInvalidNicks() throws Exception {
        ChatActivity chat = chat();
        // Too short, starting with a digit, containing spaces and mixing dashes are each expected
        // to show their own validation message.
        String[][] cases = {{"ab", "validation_short_nickname"}, {"1abc", "validation_invalid_nickname"},
                {"a b c", "validation_invalid_nickname"}, {"a_b-c_d", "validation_dash_nickname"}};
        for (String[] c : cases) {
            Dialog dialog = changeNick(chat, c[0]);
            assertTrue(c[0], dialog.isShowing());
            // The dialog stays open and nickerror shows the message; the nick is passed as the
            // assertion message to name the failing case.
            assertEquals(c[0], app.getString(app.getResources().getIdentifier(c[1], "string", app.getPackageName())),
                    text(dialog.getWindow().getDecorView(), R.id.nickerror));
            // Dismissed so the next changeNick reads its own new dialog as the latest.
            dialog.dismiss();
        }
    }

    @Test
    public void anonymousAgeAndShortPhraseAreNotShown() throws Exception {
        String other = nick();
        Account account = Accounts.add(other, "secret1", other + "@mail.example");
        // Age "Anónimo" is shown as "?", and a five-character phrase hides the profile text block.
        account.age = "Anónimo";
        account.phrase = "hola!";
        View root = profile(chat(), other).findViewById(R.id.profile_root);
        assertEquals("?", text(root, R.id.profile_age));
        assertEquals(View.GONE, root.findViewById(R.id.profile_text_content).getVisibility());
        // No gender was set, and the dialog shows the anonymous label.
        assertEquals(app.getString(R.string.array_anonymous), text(root, R.id.profile_gender));
    }

    // ---- on a connected chat screen ----


    /** Waits with the main looper's clock following real time, so the screen's delayed tasks run. */
    private static void awaitLive(BooleanSupplier condition, long seconds) throws InterruptedException {
        // Each round sleeps 20 ms of real time and then moves the looper's clock 20 ms, so delayed
        // tasks run at about real pace; timing out throws AssertionError.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** Opens the chat screen for nick as LoginTask does, connected to the local server, in room. */
    private ChatActivity connect(String nick, String room) throws Exception {
        Hosts.startIrc();
        // The nick goes through AppSettings; id and real name are stored Base64-encoded and
        // committed synchronously, so the service reads them at connect.
        prefs.AppSettings settings = new prefs.AppSettings(app);
        settings.setNick(nick);
        settings.preferences.edit()
                .putString(app.getString(R.string.key_my_id), Base64.encodeToString(("id" + nick).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT))
                .putString(app.getString(R.string.key_my_rn), Base64.encodeToString("Real Name".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT))
                .commit();
        // The room is saved without its "#" as a JSON array of names, so the service joins it
        // after registering.
        app.getSharedPreferences("CHANNELS", 0).edit().putString("Channel_Item", new com.google.gson.Gson().toJson(new String[]{room.substring(1)})).commit();
        Chatsi.getInstance().connectionStatus = 3;
        ServiceController<ChatsiService> serviceController = Robolectric.buildService(ChatsiService.class);
        service = serviceController.create().get();
        // Registered before the activity starts, so its bindService call receives this service
        // instance.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ChatsiService.class), service.onBind(null));
        Intent intent = new Intent(app, ChatActivity.class);
        intent.putExtra("chat_start_service", true);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        started.add(controller);
        // Robolectric records but does not run the start the activity requested, so the recorded
        // intent is delivered to the service here.
        serviceController.withIntent(Shadows.shadowOf(app).getNextStartedService()).startCommand(0, 1);
        // The room becoming the current chat means the connection registered and the auto-join
        // completed.
        awaitLive(() -> room.equals(Chatsi.getInstance().currentChat), 20);
        return controller.get();
    }

    /** Main menu, change nick: types the nick into the dialog and clicks change; returns the dialog. */
    private Dialog changeNick(ChatActivity chat, String nick) throws InterruptedException {
        // Each call opens the menu again; the dialog is returned open or closed, and callers check
        // nickerror or the resulting nick.
        chat.findViewById(R.id.button_menu).performClick();
        awaitLive(() -> find(chat.findViewById(R.id.menu_items), app.getString(R.string.menu_change_nick)) != null, 5);
        find(chat.findViewById(R.id.menu_items), app.getString(R.string.menu_change_nick)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.nicktext)).setText(nick);
        dialog.findViewById(R.id.nickchange).performClick();
        return dialog;
    }

    @Test
    public void nickChangeFromTheMainMenu() throws Exception {
        String me = nick();
        String registered = nick();
        Accounts.add(registered, "secret1", registered + "@mail.example");
        ChatActivity chat = connect(me, "#r" + me);
        // a registered nick is refused
        changeNick(chat, registered);
        awaitLive(() -> shows(chat.getWindow().getDecorView(), app.getString(R.string.login_nick_registered)), 10);
        assertEquals(me, Chatsi.getInstance().getNickname());
        String wanted = nick();
        changeNick(chat, wanted);
        // An unregistered nick is accepted once the server confirms it, so the wait runs on the
        // live clock.
        awaitLive(() -> wanted.equals(Chatsi.getInstance().getNickname()), 10);
    }

    @Test
    public void profileFromTheUserMenu() throws Exception {
        String me = nick();
        String other = nick();
        String room = "#r" + me;
        Accounts.add(other, "secret1", other + "@mail.example").phrase = "Hola desde la sala";
        ChatActivity chat = connect(me, room);
        IrcPeer peer = new IrcPeer(other);
        peers.add(peer);
        peer.send("JOIN " + room);
        // The peer's join must reach the service's user list before the users panel can show it.
        awaitLive(() -> service.connectionState.getUserEntryList(room).toString().contains(other), 10);
        chat.findViewById(R.id.button_users).performClick();
        awaitLive(() -> chat.findViewById(R.id.user_list) != null && find(chat.findViewById(R.id.user_list), other) != null, 10);
        View row = find(chat.findViewById(R.id.user_list), other);
        // Climbs from the text view to the RecyclerView's direct child, the row that handles
        // clicks.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        awaitLive(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.list) != null, 5);
        android.widget.ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        int position = 0;
        // Steps through the user menu until the profile entry; if it is missing, getItem throws
        // past the last position.
        while (!menu.getAdapter().getItem(position).equals(app.getString(R.string.user_profile))) {
            position++;
        }
        // A fresh row view from the adapter is passed, since the list's own children may not be
        // laid out.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        awaitLive(() -> ShadowDialog.getLatestDialog().findViewById(R.id.profile_root) != null, 10);
        View root = ShadowDialog.getLatestDialog().findViewById(R.id.profile_root);
        assertEquals(other, text(root, R.id.profile_nick));
        assertTrue(text(root, R.id.profile_text).contains("Hola desde la sala"));
    }

}
