/*
 * Robolectric tests of a room's user list and the user menu, run against a live IRC server with
 * the screen's own client plus one or two bot clients. setUp opens a fresh room and makes the bot
 * join it. It then waits until connectionState lists both users, so every test starts with a
 * two-user list. openList and openMenu bring up the list and the bot's menu from the UI, and tap
 * picks a menu item by its action id. tearDown closes the bot before the screen.
 */
package chat.amor;

import static chat.amor.PrivateChatTest.await;
import static chat.amor.PrivateChatTest.bot;
import static chat.amor.PrivateChatTest.find;
import static chat.amor.PrivateChatTest.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import app.chat.actions.UserListFragment;
import app.model.ChannelUser;

import chat.amor.PrivateChatTest.Screen;
import chat.menu.MenuAdapter;

import util.SnackbarAndLists;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import model.UserItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The user list of a room (NAMES, search, letter headers) and the user menu, against ngircd with a
 * second IRC client.
 */
@RunWith(RobolectricTestRunner.class)
public class UserListTest {
    /**
     * The screen and its service; opened in setUp and closed in tearDown.
     */
    Screen screen;
    /**
     * The second client in the room; most menu actions below target its nick.
     */
    IrcPeer bot;
    /**
     * Held without its '#', which is added wherever the room is named to IRC or connectionState.
     */
    String room;

    @Before
    public void setUp() throws Exception {
        // nextInt(1 << 30) gives at most six base-36 digits, since 36^6 exceeds 2^30. The "r"
        // prefix keeps the name from starting with a digit.
        room = "r" + Integer.toString(new Random().nextInt(1 << 30), 36);
        screen = Screen.open(room);
        bot = bot();
        bot.send("JOIN #" + room);
        bot.expect(" 366 ");
        // Two users: the screen's own nick and the bot.
        await(() -> screen.service.connectionState.getUserEntryList("#" + room).size() == 2, 10);
    }

    @After
    public void tearDown() throws Exception {
        bot.close();
        screen.close();
    }

    /** The users button on the room's page: the user list, once filled. */
    UserListFragment openList() throws Exception {
        // The same users button toggles the list, so an open list must close before a new one can
        // be opened.
        if (screen.activity.hasOpenFragment()) {
            // A list already open: the users button closes it first.
            screen.activity.usersButton.performClick();
            await(() -> !screen.activity.hasOpenFragment(), 5);
        }
        screen.show("#" + room);
        // The old fragment is kept to tell a new instance apart, because a stale list with rows
        // would also pass the checks below.
        Object before = screen.activity.userListFragment;
        screen.activity.usersButton.performClick();
        // Waits for a new fragment whose adapter has users and whose RecyclerView has laid out
        // rows, so view holders can be looked up.
        await(() -> screen.activity.userListFragment != before
                && ((UserListFragment) screen.activity.userListFragment).userAdapter.items.size() > 0
                && ((UserListFragment) screen.activity.userListFragment).userList.getChildCount() > 0, 10);
        return (UserListFragment) screen.activity.userListFragment;
    }

    /**
     * Casts each item to ChannelUser; a list holding anything else throws ClassCastException.
     */
    static List<String> names(List<?> users) {
        List<String> names = new ArrayList<>();
        for (Object user : users) {
            names.add(((ChannelUser) user).name);
        }
        return names;
    }

    /** Taps the bot's row: the user menu. */
    ListView openMenu() throws Exception {
        UserListFragment list = openList();
        // The adapter position is the bot's index in the adapter's items. If the bot is missing,
        // indexOf gives -1, no view holder is found and the click throws.
        int row = names(list.userAdapter.items).indexOf(bot.nick);
        list.userList.findViewHolderForAdapterPosition(row).itemView.performClick();
        await(() -> screen.activity.userDialog != null && screen.activity.userDialog.isShowing(), 5);
        return (ListView) find(screen.activity.userDialog.getWindow().getDecorView(), R.id.list);
    }

    /** Taps the user menu's item with that action id. */
    static void tap(ListView menu, int action) {
        // Items are matched by their action field, not by position, so reordering the menu does
        // not break the tests.
        MenuAdapter adapter = (MenuAdapter) menu.getAdapter();
        for (int i = 0; i < adapter.items.size(); i++) {
            if (((UserItem) adapter.items.get(i)).action == action) {
                // Both the position and the id passed are the index i.
                menu.performItemClick(menu, i, i);
                return;
            }
        }
        // A missing action fails the test here, instead of the later wait timing out.
        throw new AssertionError("no menu item " + action);
    }

    @Test
    public void namesFillTheListOnceEachTimeItOpens() throws Exception {
        UserListFragment list = openList();
        assertEquals(2, list.userAdapter.items.size());
        assertTrue(names(list.userAdapter.items).contains(bot.nick));
        assertTrue(list.titleView.getText().toString().endsWith("(2 online)"));
        // A second refresh of the open list puts the users in place of the shown ones.
        new app.chat.actions.ChatActionTask(screen.activity, 6).run();
        // Still two, not four: the refresh replaced the rows instead of appending to them.
        assertEquals(2, list.userAdapter.items.size());
        UserListFragment again = openList();
        assertEquals(2, again.userAdapter.items.size());
    }

    @Test
    public void searchNarrowsTheList() throws Exception {
        UserListFragment list = openList();
        // The first four letters of the bot's nick, upper-cased, should match only the bot, so the
        // search ignores case.
        list.searchView.setQuery(bot.nick.substring(0, 4).toUpperCase(), false);
        await(() -> list.userAdapter.items.size() == 1, 5);
        assertEquals(bot.nick, ((ChannelUser) list.userAdapter.items.get(0)).name);
        // An empty query brings both users back.
        list.searchView.setQuery("", false);
        await(() -> list.userAdapter.items.size() == 2, 5);
    }

    @Test
    public void letterHeadersOpenEachFirstLetter() throws Exception {
        // A second bot makes three users, giving two names under one first letter.
        IrcPeer second = bot();
        try {
            second.send("JOIN #" + room);
            await(() -> screen.service.connectionState.getUserEntryList("#" + room).size() == 3, 10);
            UserListFragment list = openList();
            await(() -> list.userList.getChildCount() == 3, 5);
            // Two nicks starting with b, then one with t: headers above the first b and the t.
            List<String> shown = names(list.userAdapter.items);
            assertTrue(shown.get(0).startsWith("b") && shown.get(1).startsWith("b") && shown.get(2).startsWith("t"));
            Rect first = new Rect();
            Rect second2 = new Rect();
            Rect third = new Rect();
            list.userList.getDecoratedBoundsWithMargins(list.userList.findViewHolderForAdapterPosition(0).itemView, first);
            list.userList.getDecoratedBoundsWithMargins(list.userList.findViewHolderForAdapterPosition(1).itemView, second2);
            list.userList.getDecoratedBoundsWithMargins(list.userList.findViewHolderForAdapterPosition(2).itemView, third);
            // The header height is the gap between a row's top and the top of its decorated
            // bounds. A header row has a gap greater than 1.
            int header = list.userList.findViewHolderForAdapterPosition(0).itemView.getTop() - first.top;
            assertTrue(header > 1);
            // A row sharing the previous row's first letter has no header, only a 1-pixel offset.
            assertEquals(1, list.userList.findViewHolderForAdapterPosition(1).itemView.getTop() - second2.top);
            assertEquals(header, list.userList.findViewHolderForAdapterPosition(2).itemView.getTop() - third.top);
            // Drawing onto a 400x400 bitmap runs the decoration's draw code; the test only needs
            // it not to throw.
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888);
            list.userList.draw(new android.graphics.Canvas(bitmap));
        } finally {
            second.close();
        }
    }

    @Test
    public void rowOpensTheUserMenuAndProfileStartsTheRequest() throws Exception {
        ListView menu = openMenu();
        // Action 11 starts the profile request, and the user dialog is closed once it starts.
        tap(menu, 11);
        await(() -> screen.activity.profileTask != null, 5);
        assertFalse(screen.activity.userDialog.isShowing());
    }

    @Test
    public void replyPutsTheNickInTheInput() throws Exception {
        // Action 14 writes the bot's nick into the input field.
        tap(openMenu(), 14);
        await(() -> screen.activity.input.getText().toString().contains(bot.nick), 5);
    }

    @Test
    public void favouriteAndUnfavourite() throws Exception {
        // Action 15 adds the bot to the favourites, stored under its lower-cased nick; action 16
        // removes it.
        tap(openMenu(), 15);
        assertTrue(SnackbarAndLists.isFavorite(screen.activity, bot.nick.toLowerCase()));
        tap(openMenu(), 16);
        assertFalse(SnackbarAndLists.isFavorite(screen.activity, bot.nick.toLowerCase()));
    }

    @Test
    public void blockAndUnblock() throws Exception {
        // Action 12 blocks the bot, which is then looked up by id(bot), not by nick.
        tap(openMenu(), 12);
        assertTrue(SnackbarAndLists.isBlocked(screen.activity, id(bot)));
        // A blocked user's row opens the blocked-user dialog instead; its accept unblocks.
        UserListFragment list = openList();
        int row = names(list.userAdapter.items).indexOf(bot.nick);
        assertEquals(android.view.View.VISIBLE, find(list.userList.findViewHolderForAdapterPosition(row).itemView, R.id.blocked).getVisibility());
        list.userList.findViewHolderForAdapterPosition(row).itemView.performClick();
        await(() -> screen.activity.blockedDialog != null && screen.activity.blockedDialog.isShowing(), 5);
        screen.activity.blockedDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !SnackbarAndLists.isBlocked(screen.activity, id(bot)), 5);
    }

    @Test
    public void reportIsSentToTheReportRoomOnce() throws Exception {
        // The bot creates #denuncias and so is its operator. Removing mode n lets the screen's
        // client, which is not a member, send messages to it.
        bot.send("JOIN #denuncias");
        bot.expect("366 " + bot.nick + " #denuncias");
        bot.send("MODE #denuncias -n");
        tap(openMenu(), 18);
        await(() -> screen.activity.reportDialog != null && screen.activity.reportDialog.isShowing(), 5);
        android.view.View view = screen.activity.reportDialog.getWindow().getDecorView();
        ((AppCompatSpinner) find(view, R.id.report_reason)).setSelection(1);
        find(view, R.id.report_button).performClick();
        String line = bot.expect("PRIVMSG #denuncias :");
        // The report line is the reported nick, "VERIFICADO", the chosen reason and the room with
        // its '#'.
        assertTrue(line, line.endsWith(":" + bot.nick + " | VERIFICADO | SEXO | #" + room));
        String sent = screen.activity.getString(R.string.report_alert_send);
        assertEquals(sent, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        // A second report of the same user shows no dialog, only one more toast with the same
        // text.
        tap(openMenu(), 18);
        assertFalse(screen.activity.reportDialog.isShowing());
        assertEquals(toasts + 1, org.robolectric.shadows.ShadowToast.shownToastCount());
        assertEquals(sent, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privateChatFromTheUserMenu() throws Exception {
        // Action 10 opens a private chat with the bot and makes it the current conversation.
        tap(openMenu(), 10);
        await(() -> Chatsi.getInstance().getChat(bot.nick) != null
                && screen.activity.currentConversation() == Chatsi.getInstance().getChat(bot.nick), 5);
        // The private chat's level is stored under the bot's lower-cased nick.
        assertEquals(1, Chatsi.getInstance().getLevel(bot.nick.toLowerCase()).intValue());
        screen.activity.input.setText("hola privado");
        screen.activity.sendButton.performClick();
        // The bot receiving the PRIVMSG proves the text went to the bot's nick, not to the room.
        bot.expect("PRIVMSG " + bot.nick + " :hola privado");
    }
}
