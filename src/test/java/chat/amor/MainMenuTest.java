/*
 * Robolectric tests drive a connected ChatActivity through its main menu, room list,
 * open-conversations list, favourites and blocks dialogs, help and settings entries and the
 * disconnect and reconnect buttons. Each test builds the screen with chat(), which starts the
 * local IRC and backend hosts, seeds preferences, binds a Robolectric-created ChatsiService and
 * waits for IRC registration. The static service and screen fields hold what chat() built, and
 * endChat tears them down after every test. Menu entries are reached through menuButton by adapter
 * position; IrcPeer clients join rooms and record lines so tests can check what the chat sends
 * over IRC.
 */
package chat.amor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Random;

import app.chat.actions.ChatFragment;
import app.chat.actions.RoomListFragment;
import chat.amor.chat.ChatActivity;
import chat.amor.views.AdvancedWebView;
import chat.amor.core.ChatsiService;
import chat.menu.BlockViewHolder;
import chat.menu.ButtonViewHolder;
import chat.menu.FavoriteViewHolder;
import chat.menu.TabViewHolder;

/** The main menu, the room list and the open-conversations list of a connected chat screen. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * One shared generator, so nicks and room names differ across tests in the same run.
     */
    static final Random RANDOM = new Random();
    static ChatsiService service;
    static org.robolectric.android.controller.ActivityController<ChatActivity> screen;

    /**
     * "t" plus a non-negative random int in base 36, so the result is at most seven characters;
     * for example 35 gives "tz". Room names reuse it after a "#" and a letter.
     */
    static String nick() {
        return "t" + Integer.toString(RANDOM.nextInt(Integer.MAX_VALUE), 36);
    }

    /** Prefs a returning user has, then the chat screen as LoginTask starts it, with the service bound. */
    static ChatActivity chat(String nick) throws Exception {
        // Both hosts must be running before the service connects and before any backend request
        // from the screen.
        Hosts.startIrc();
        Hosts.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the application before the activity or service exists, so their permission
        // checks already see them.
        Shadows.shadowOf(app).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE", "android.permission.POST_NOTIFICATIONS");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The values are written under the resource-string keys the app reads; apply() updates the
        // in-memory preferences at once, so the screen built a few lines later sees them.
        prefs.edit().putBoolean(app.getString(R.string.key_new_terms), true)
                .putInt(app.getString(R.string.key_run_login), 5).putInt(app.getString(R.string.key_run_chat), 5)
                .putString(app.getString(R.string.key_my_nick), nick).apply();
        // The service is created directly rather than started by the activity; its binder is then
        // registered so the activity's bindService call receives this exact instance.
        service = Robolectric.buildService(ChatsiService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ChatsiService.class), service.onBind(null));
        // Set on the singleton before setup(), so the screen reads this state when it is created.
        Chatsi.getInstance().connectionStatus = 3;
        Intent intent = new Intent(app, ChatActivity.class).putExtra("chat_start_service", true);
        // setup() runs create, start, post-create, resume and visible in order, so the screen is
        // fully shown on return.
        screen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity chat = screen.get();
        // Returning before registration would let tests send joins or menu actions on an
        // unregistered link.
        Hosts.await(() -> service.connectionState.registered, 15);
        return chat;
    }

    /**
     * Robolectric's main looper is paused, so posted UI work runs only when this is called.
     */
    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Joins a room as the chat's user and waits for its tab. */
    static void join(ChatActivity chat, String room) throws Exception {
        // Joins through the service rather than the UI; the wait also requires the page, since
        // lines() and pager checks need it.
        service.connectionState.joinChannel(room);
        Hosts.await(() -> chat.chatsi.getChat(room) != null && chat.chatsi.getChat(room).page != null, 10);
    }

    /** The text of every line in a conversation's page. */
    static String lines(ChatActivity chat, String name) {
        StringBuilder text = new StringBuilder();
        // Reads the adapter's visibleEntries, so only entries currently shown are included, each
        // followed by a newline.
        for (Object entry : chat.chatsi.getChat(name).page.adapter.visibleEntries) {
            text.append(((app.model.ChatEntry) entry).text).append('\n');
        }
        return text.toString();
    }

    /**
     * Opens the menu each time, since a menu click closes it; the returned button belongs to the
     * row at that adapter position.
     */
    static View menuButton(ChatActivity chat, int position) {
        chat.findViewById(R.id.button_menu).performClick();
        idle();
        RecyclerView items = chat.findViewById(R.id.menu_items);
        // A RecyclerView creates no view holders until measured and laid out; rows that do not fit
        // in the 1000 by 1000 layout would still give null here.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 1000);
        return ((ButtonViewHolder) items.findViewHolderForAdapterPosition(position)).button;
    }

    static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @After
    public void hangUp() {
        endChat();
    }

    /** Quits the chat's IRC link so the next test starts clean. */
    static void endChat() {
        // Both branches null their field afterwards, so a second call, or one after a test that
        // never built a screen, does nothing.
        if (screen != null) {
            // Destroyed, so the event bus (static) drops it before the next test.
            screen.get().chatsi.disconnecting = false;
            screen.destroy();
            screen = null;
        }
        if (service != null) {
            // quitting is set before the connection drops, so the service sees the drop as a
            // requested quit.
            service.connectionState.quitting = true;
            service.connection.disconnect();
            service = null;
        }
    }

    @Test
    public void roomListShowsRoomsAndJoinsTheTappedOne() throws Exception {
        // A fresh room per test, so rooms left on the shared IRC server by earlier tests do not
        // match.
        String room = "#r" + nick();
        // Two peers, both closed by try-with-resources even if an assertion fails.
        try (IrcPeer a = new IrcPeer(nick()); IrcPeer b = new IrcPeer(nick())) {
            a.send("JOIN " + room);
            // 366 is the IRC end-of-names reply, sent once a join has completed, so the topic is
            // set on a room that exists.
            a.expect(" 366 ");
            a.send("TOPIC " + room + " :sala de prueba");
            b.send("JOIN " + room);
            b.expect(" 366 ");
            ChatActivity chat = chat(nick());
            // Position 4 of the menu opens the room list fragment.
            menuButton(chat, 4).performClick();
            // The room list fills asynchronously from the server's reply, so the test waits for a
            // non-empty list before reading rows.
            Hosts.await(() -> chat.roomListFragment != null
                    && ((RoomListFragment) chat.roomListFragment).rooms.size() > 0, 10);
            RoomListFragment list = (RoomListFragment) chat.roomListFragment;
            ListView rows = list.roomListView;
            // Stays -1 if no row matches; listed names carry no "#", so one is prefixed before
            // comparing with room.
            int at = -1;
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                if (("#" + ((app.model.ChannelListEntry) list.rooms.get(i)).name).equals(room)) {
                    at = i;
                }
            }
            assertTrue("room listed", at >= 0);
            // A null view is enough, since only the position is used to pick the room.
            rows.performItemClick(null, at, 0);
            Hosts.await(() -> chat.chatsi.getChat(room) != null, 10);
            // Peer a sees the server broadcast the chat user's join, proving the JOIN actually
            // went out over IRC.
            a.expect("JOIN :" + room);
            // The join dialog: a typed name is joined too.
            list.joinButton.performClick();
            View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.button_join);
            String other = "#o" + nick();
            ((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text)).setText(other);
            dialog.performClick();
            Hosts.await(() -> chat.chatsi.getChat(other) != null, 10);
        }
    }

    @Test
    public void openChatsListSelectsAndClosesConversations() throws Exception {
        String room = "#c" + nick();
        try (IrcPeer a = new IrcPeer(nick())) {
            a.send("JOIN " + room);
            a.expect(" 366 ");
            ChatActivity chat = chat(nick());
            join(chat, room);
            // Moving to page 0 first lets the later assertion tell a selection from the page
            // already shown.
            chat.pager.setCurrentItem(0);
            chat.findViewById(R.id.badge_content).performClick();
            idle();
            ChatFragment tabs = (ChatFragment) chat.tabListFragment;
            assertNotNull("open chats list shown", tabs);
            RecyclerView rows = tabs.tabRecyclerView;
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 2000);
            // The test relies on the list's adapter positions matching the order of getChats(),
            // which also matches the pager's page index.
            int at = chat.chatsi.getChats().indexOf(chat.chatsi.getChat(room));
            TabViewHolder row = (TabViewHolder) rows.findViewHolderForAdapterPosition(at);
            row.row.performClick();
            idle();
            assertEquals(at, chat.pager.getCurrentItem());
            // Selecting a row must both switch the page and close the list.
            assertFalse("list closed", chat.hasOpenFragment());
            // Closing the room's row leaves the room.
            chat.findViewById(R.id.badge_content).performClick();
            idle();
            // The list was closed and reopened, so the fragment and its RecyclerView are read
            // again and laid out before the row is reached.
            rows = ((ChatFragment) chat.tabListFragment).tabRecyclerView;
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 2000);
            ((TabViewHolder) rows.findViewHolderForAdapterPosition(at)).closeIcon.performClick();
            // Closing a room's row sends PART, which peer a sees as a room member.
            a.expect("PART " + room);
            Hosts.await(() -> chat.chatsi.getChat(room) == null, 5);
        }
    }

    @Test
    public void favouritesListShowsSortedNamesAndRemovesOne() throws Exception {
        ChatActivity chat = chat(nick());
        // Favourites are a JSON array under the FAVORITES preferences, written before the menu
        // opens so the dialog reads all three.
        chat.getSharedPreferences("FAVORITES", 0).edit().putString("Favorite_User", "[\"zoe\",\"ann\",\"bob\"]").apply();
        menuButton(chat, 2).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title adds the entry count in parentheses, here "(3)".
        assertEquals(chat.getString(R.string.title_favlist) + " (3)",
                ((android.widget.TextView) dialog.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView rows = dialog.findViewById(R.id.fav_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        FavoriteViewHolder first = (FavoriteViewHolder) rows.findViewHolderForAdapterPosition(0);
        FavoriteViewHolder second = (FavoriteViewHolder) rows.findViewHolderForAdapterPosition(1);
        // Rows are sorted and shown upper-cased: ann, bob, zoe becomes ANN, BOB, ZOE, so ANN is
        // first.
        assertEquals("ANN", first.name.getText().toString());
        // Removing ann and then bob through the second holder must leave only zoe in the stored
        // JSON.
        first.close.performClick();
        // The row below the removed one removes its own name.
        second.close.performClick();
        assertEquals("[\"zoe\"]", chat.getSharedPreferences("FAVORITES", 0).getString("Favorite_User", null));
        dialog.findViewById(R.id.toolbar_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void blocksListShowsNamesAndUnblocksOne() throws Exception {
        ChatActivity chat = chat(nick());
        // Blocks are a JSON object mapping numeric string keys to names; key order is not fixed,
        // so the next check accepts either row order.
        chat.getSharedPreferences("IGNORES3", 0).edit()
                .putString("Ignore_User3", "{\"1234567890123\":\"bob\",\"2345678901234\":\"amy\"}").apply();
        menuButton(chat, 3).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView rows = dialog.findViewById(R.id.block_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        BlockViewHolder first = (BlockViewHolder) rows.findViewHolderForAdapterPosition(0);
        BlockViewHolder second = (BlockViewHolder) rows.findViewHolderForAdapterPosition(1);
        assertTrue((first.name.getText() + " " + second.name.getText()).matches("BOB AMY|AMY BOB"));
        first.close.performClick();
        // The former last row removes its own entry.
        second.close.performClick();
        // Both entries removed leaves an empty JSON object, not a missing key.
        assertEquals("{}", chat.getSharedPreferences("IGNORES3", 0).getString("Ignore_User3", null));
        dialog.findViewById(R.id.toolbar_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void recycledMenuRowShowsItsIconAgain() {
        java.util.ArrayList<app.model.MenuItem> items = new java.util.ArrayList<>();
        // Row 0 is built with icon id -1 and its view is then passed back as convertView for row
        // 1, whose drawable icon must be visible again on the reused view.
        items.add(new app.model.MenuItem(-1, "none"));
        items.add(new app.model.MenuItem(R.drawable.ic_edit, "edit"));
        chat.menu.MenuAdapter adapter = new chat.menu.MenuAdapter(RuntimeEnvironment.getApplication(), items, 0);
        android.widget.FrameLayout parent = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
        View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_icon).getVisibility());
    }

    @Test
    public void emptyFavouritesAndBlocksShowANotice() throws Exception {
        ChatActivity chat = chat(nick());
        // Recorded so the final check proves an empty list opens no dialog and shows its notice on
        // the screen instead.
        Dialog before = ShadowDialog.getLatestDialog();
        menuButton(chat, 2).performClick();
        idle();
        assertTrue(screenText(chat.getWindow().getDecorView()).contains(chat.getString(R.string.fav_list_empty)));
        menuButton(chat, 3).performClick();
        idle();
        assertTrue(screenText(chat.getWindow().getDecorView()).contains(chat.getString(R.string.block_list_empty)));
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    /**
     * Depth-first walk joining every TextView's text with newlines; buttons and edit fields count,
     * since they extend TextView.
     */
    static String screenText(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            text.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                text.append(screenText(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    @Test
    public void helpMenuOpensTheWebPageAndTheTerms() throws Exception {
        ChatActivity chat = chat(nick());
        menuButton(chat, 5).performClick();
        idle();
        // The help entry opens a popup window; its ListView holds the help choices.
        ListView items = popupList();
        // Item 0 opens the web page fragment, found by its tag.
        items.performItemClick(items.getChildAt(0), 0, 0);
        idle();
        assertNotNull(chat.fragmentNav.manager.findFragmentByTag("fragment_web"));
        // The fragment is popped so the menu button is reachable again for the second choice.
        chat.popFragment();
        idle();
        menuButton(chat, 5).performClick();
        idle();
        items = popupList();
        // Item 1 shows the terms dialog.
        items.performItemClick(items.getChildAt(1), 1, 1);
        idle();
        assertTrue(chat.termsDialog.isShowing());
        // The terms page comes from the backend that the setting names.
        AdvancedWebView terms = find(chat.termsDialog.getWindow().getDecorView(), AdvancedWebView.class);
        String loaded = Shadows.shadowOf(terms).getLastLoadedUrl();
        // The terms URL is built from backend_url, so the test follows that setting rather than a
        // fixed host.
        assertTrue(loaded, loaded.startsWith(chat.getString(R.string.backend_url) + "/terms.php?lang="));
    }

    static ListView popupList() {
        View content = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return find(content, ListView.class);
    }

    /**
     * Depth-first search that checks the root itself first and returns the first view of the type,
     * or null when none matches.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void settingsMenuOpensTheSettingsScreen() throws Exception {
        ChatActivity chat = chat(nick());
        // Position 6 of the menu opens the settings fragment.
        menuButton(chat, 6).performClick();
        idle();
        assertNotNull(chat.fragmentNav.manager.findFragmentByTag("fragment_settings"));
    }

    @Test
    public void disconnectAsksThenQuitsAndClosesTheChat() throws Exception {
        String me = nick();
        try (IrcPeer a = new IrcPeer(nick())) {
            String room = "#d" + nick();
            a.send("JOIN " + room);
            a.expect(" 366 ");
            ChatActivity chat = chat(me);
            join(chat, room);
            menuButton(chat, 7).performClick();
            idle();
            // Cancelling must close the dialog and keep the link up, which the second round relies
            // on.
            latest().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            assertFalse(chat.disconnectDialog.isShowing());
            menuButton(chat, 7).performClick();
            idle();
            latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            // Peer a shares the room, so it sees lines prefixed with the chat user's nick and
            // mask.
            a.expect(":" + me + "!");
            // Waits for the QUIT relayed to the room, proving the positive button quit IRC.
            Hosts.await(() -> a.lines.stream().anyMatch(l -> l.startsWith(":" + me + "!") && l.contains(" QUIT ")), 10);
            // Advances the paused clock two seconds so delayed close-down tasks run before
            // isFinishing is checked.
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            assertTrue(chat.isFinishing());
            // Started services are drained in order until the STOP_SERVICE intent appears; stop is
            // null if none was ever started with that action.
            Intent stop = Shadows.shadowOf(chat).getNextStartedService();
            while (stop != null && !"STOP_SERVICE".equals(stop.getAction())) {
                stop = Shadows.shadowOf(chat).getNextStartedService();
            }
            assertNotNull("service stopped", stop);
        }
    }

    @Test
    public void reconnectFromTheLongPressedDisconnectButton() throws Exception {
        String me = nick();
        try (IrcPeer a = new IrcPeer(nick())) {
            String room = "#e" + nick();
            a.send("JOIN " + room);
            a.expect(" 366 ");
            ChatActivity chat = chat(me);
            join(chat, room);
            // A long click on the disconnect button opens the reconnect dialog instead of the
            // disconnect one.
            menuButton(chat, 7).performLongClick();
            idle();
            latest().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            assertFalse(chat.reconnectDialog.isShowing());
            menuButton(chat, 7).performLongClick();
            idle();
            latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The reconnect runs after delayed steps, so the clock is moved two seconds before
            // waiting for the QUIT.
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            Hosts.await(() -> a.lines.stream().anyMatch(l -> l.startsWith(":" + me + "!") && l.contains(" QUIT ")), 10);
            // Cleared so the 303 check below only sees replies sent after the quit.
            a.lines.clear();
            // Re-sends ISON every 200 ms; the 303 reply ends with the nick only once that nick is
            // back online, proving the chat reconnected.
            Hosts.await(() -> {
                a.send("ISON " + me);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                return a.lines.stream().anyMatch(l -> l.contains(" 303 ") && l.endsWith(me));
            }, 15);
        }
    }
}
