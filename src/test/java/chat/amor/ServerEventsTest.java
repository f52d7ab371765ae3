/*
 * Robolectric tests that drive a chat screen through server events and check what it shows or how
 * its state changes. Most tests open the chat with MainMenuTest.chat and then either let a second
 * IRC client act on a room as its operator, or feed raw server lines straight into
 * connectionState.handleServerLine. Each test then waits with Hosts.await for a dialog or state
 * change before asserting on it. hangUp ends the chat after every test, so each test starts with
 * no open chat.
 */
package chat.amor;

import static chat.amor.MainMenuTest.chat;
import static chat.amor.MainMenuTest.idle;
import static chat.amor.MainMenuTest.join;
import static chat.amor.MainMenuTest.lines;
import static chat.amor.MainMenuTest.nick;
import static chat.amor.MainMenuTest.screenText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import chat.amor.chat.ChatActivity;

/** What the chat screen shows when the server kicks, bans, G-lines, renames or drops the user. */
@RunWith(RobolectricTestRunner.class)
public class ServerEventsTest {

    @After
    public void hangUp() {
        MainMenuTest.endChat();
    }

    /**
     * Reads the text of the dialog's standard message view; findViewById gives null if the dialog
     * has no such view, and the cast then throws, so call it only on a dialog already showing.
     */
    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void kickShowsTheKickDialogAndClosesTheRoom() throws Exception {
        String me = nick();
        String room = "#k" + nick();
        // The peer joins first so that, under the usual IRC rule, it creates the room and holds
        // operator status for the KICK. 366 is the end-of-NAMES reply that closes a successful
        // JOIN.
        try (IrcPeer op = new IrcPeer(nick())) {
            op.send("JOIN " + room);
            op.expect(" 366 ");
            ChatActivity chat = chat(me);
            join(chat, room);
            op.send("KICK " + room + " " + me + " :fuera");
            Hosts.await(() -> chat.kickDialog != null && chat.kickDialog.isShowing(), 10);
            // For a room "#kabc" and reason "fuera", the expected text is the kick text, a space,
            // "KABC: fuera": the room loses its '#' and is upper-cased.
            assertEquals(chat.getString(R.string.dialog_kick_text) + " " + room.substring(1).toUpperCase() + ": fuera",
                    message(chat.kickDialog));
            // Once kicked, the room's conversation is gone from chatsi, not just hidden.
            assertNull(chat.chatsi.getChat(room));
            chat.kickDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertFalse(chat.kickDialog.isShowing());
        }
    }

    @Test
    public void banFromARoomShowsTheBanDialog() throws Exception {
        String me = nick();
        String room = "#b" + nick();
        try (IrcPeer op = new IrcPeer(nick())) {
            op.send("JOIN " + room);
            op.expect(" 366 ");
            // The ban is set before the user ever joins, and the mask me!*@* matches any user and
            // host of that nick.
            op.send("MODE " + room + " +b " + me + "!*@*");
            // Waiting for the server's echo of the MODE makes sure the ban is in force before the
            // join below is sent.
            op.expect(" MODE " + room + " +b");
            ChatActivity chat = chat(me);
            // The join goes straight through connectionState; the server refuses it, and that
            // refusal is what raises banDialog.
            MainMenuTest.service.connectionState.joinChannel(room);
            Hosts.await(() -> chat.banDialog != null && chat.banDialog.isShowing(), 10);
            assertEquals(chat.getString(R.string.dialog_ban_text) + ": " + room.substring(1).toUpperCase(),
                    message(chat.banDialog));
            chat.banDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertFalse(chat.banDialog.isShowing());
        }
    }

    @Test
    public void keyOrLimitWithOpGivesOpToTheRightNick() throws Exception {
        String me = nick();
        String room = "#m" + nick();
        try (IrcPeer op = new IrcPeer(nick())) {
            op.send("JOIN " + room);
            op.expect(" 366 ");
            ChatActivity chat = chat(me);
            join(chat, room);
            // Each mode letter that takes a parameter consumes the next one in order. +k takes
            // "clave" and o takes the nick, -k takes "*", and +l takes "5" before v takes the
            // nick. A parser that mis-paired them would give op or voice to the key or limit text.
            op.send("MODE " + room + " +ko clave " + me);
            op.send("MODE " + room + " -ko * " + me);
            op.send("MODE " + room + " +lv 5 " + me);
            // Only the last MODE's echo is awaited; the server relays the three lines in the order
            // sent.
            op.expect(" MODE " + room + " +lv");
            Hosts.await(() -> java.util.Arrays.stream(MainMenuTest.service.connectionState.getUserEntries(room))
                    .anyMatch(u -> u.name.equals(me) && u.prefix.equals("+")), 10);
            // Still two users, the peer and me: no key or limit value was taken as a nick and
            // added to the list.
            assertEquals(2, MainMenuTest.service.connectionState.getUserEntries(room).length);
        }
    }

    @Test
    public void glineMarksChatsDisconnectedAndShowsTheReason() throws Exception {
        ChatActivity chat = chat(nick());
        // No server takes part here: a ban numeric and an ERROR line are handed to the parser as
        // if they had arrived on the socket.
        MainMenuTest.service.connectionState.handleServerLine(":irc.localhost 465 me :You are banned from this server");
        MainMenuTest.service.connectionState.handleServerLine("ERROR :Closing Link: [G-Lined: spam]");
        Hosts.await(() -> chat.glineDialog != null && chat.glineDialog.isShowing(), 5);
        // The expected text has two spaces between the colon and "spam", so any change to how the
        // reason is cut from the ERROR line must keep this assertion in step.
        assertEquals(chat.getString(R.string.reason) + ":  spam", message(chat.glineDialog));
        idle();
        assertTrue(lines(chat, "status").contains(chat.getString(R.string.alert_disconnected)));
        assertTrue(MainMenuTest.service.connectionState.stopped);
        chat.glineDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Until the screen closes no conversation is current: the title's menu does nothing.
        assertNull(chat.currentConversation());
        chat.moreButton.performClick();
        // Running two seconds of the main looper lets the screen's delayed work complete before
        // isFinishing is checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void ownNickChangeIsAnnounced() throws Exception {
        ChatActivity chat = chat(nick());
        String renamed = nick();
        // The NICK goes to the real server, so getNickname only changes once the server confirms
        // it.
        MainMenuTest.service.connectionState.sendRaw("NICK " + renamed);
        Hosts.await(() -> screenText(chat.getWindow().getDecorView())
                .contains(chat.getString(R.string.message_nick_changed) + " " + renamed), 10);
        assertEquals(renamed, MainMenuTest.service.connectionState.getNickname());
    }

    @Test
    public void lostConnectionReconnects() throws Exception {
        String me = nick();
        ChatActivity chat = chat(me);
        java.net.Socket old = MainMenuTest.service.connection.socket;
        // Shutting the input side ends the read stream while the socket object stays the same,
        // which the connection sees as a dropped link.
        old.shutdownInput();
        // The reconnect waits on the main looper's clock, so the clock is moved on while waiting.
        Hosts.await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            // The reference comparison holds only once a new Socket has replaced the old one and
            // registration has finished again.
            return MainMenuTest.service.connection.socket != old && MainMenuTest.service.connectionState.registered;
        }, 15);
    }
}
