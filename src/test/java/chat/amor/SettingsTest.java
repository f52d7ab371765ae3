/*
 * Robolectric tests that change chat settings and check that the open chat screen reacts. Two
 * tests open the settings fragment through the chat's menu, found by its tag, and set a preference
 * or call its change listener directly. The third writes the show_* preferences and replays
 * membership lines through ConnectionState.handleServerLine. Each test then idles the main looper
 * before it asserts, and hangUp ends the chat after every test.
 */
package chat.amor;

import static chat.amor.MainMenuTest.chat;
import static chat.amor.MainMenuTest.idle;
import static chat.amor.MainMenuTest.join;
import static chat.amor.MainMenuTest.lines;
import static chat.amor.MainMenuTest.menuButton;
import static chat.amor.MainMenuTest.nick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chat.actions.ChatSettingsFragment;
import app.service.ConnectionState;
import chat.amor.chat.ChatActivity;

/** The settings the chat screen reads, each changing what it shows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void hangUp() {
        MainMenuTest.endChat();
    }

    @Test
    public void textSizeFromTheSettingsScreenResizesTheInput() throws Exception {
        ChatActivity chat = chat(nick());
        float before = chat.input.getTextSize();
        // Menu button 6 opens the settings fragment under the tag "fragment_settings", which the
        // next lines look up.
        menuButton(chat, 6).performClick();
        idle();
        ChatSettingsFragment settings = (ChatSettingsFragment) chat.fragmentNav.manager.findFragmentByTag("fragment_settings");
        settings.fontSizePref.setValue(30);
        settings.closeButton.performClick();
        idle();
        assertFalse(chat.hasOpenFragment());
        // The 0.1 delta makes this a check that the size really moved, not a float-rounding
        // difference.
        assertNotEquals(before, chat.input.getTextSize(), 0.1f);
    }

    @Test
    public void privateChatAndNotificationSwitchesReachTheChat() throws Exception {
        ChatActivity chat = chat(nick());
        menuButton(chat, 6).performClick();
        idle();
        ChatSettingsFragment settings = (ChatSettingsFragment) chat.fragmentNav.manager.findFragmentByTag("fragment_settings");
        // callChangeListener only runs the listener, so the notice on screen and the stored value
        // checked below must come from the listener itself. true means it accepted the change.
        assertTrue(settings.queryPref.callChangeListener(false));
        idle();
        assertTrue(MainMenuTest.screenText(chat.getWindow().getDecorView()).contains(chat.getString(R.string.settings_query_blocked)));
        assertTrue(settings.notificationPref.callChangeListener(false));
        idle();
        // The default true means this passes only if the listener actually stored false under that
        // key.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(chat).getBoolean(chat.getString(R.string.key_notification), true));
    }

    /** show joins, parts, kicks, bans and nick changes: each line appears only while its setting is on. */
    @Test
    public void showSettingsHideOrShowMembershipLines() throws Exception {
        ChatActivity chat = chat(nick());
        String room = "#s" + nick();
        join(chat, room);
        ConnectionState state = MainMenuTest.service.connectionState;
        // keys and shown are not paired by index. Every key is set to the same value, and every
        // shown line is checked against that value.
        String[] keys = {"show_join", "show_partquit", "show_kicks", "show_bans", "show_changenick"};
        String[] shown = {chat.getString(R.string.message_join, "bob"), chat.getString(R.string.message_rename, "bob", "bob2"),
                chat.getString(R.string.message_kick, "bob2", "carl"), chat.getString(R.string.message_set_ban),
                chat.getString(R.string.message_part, "bob2")};
        // The off pass runs first: lines from an on pass would stay in the room's text and make a
        // later off pass fail.
        for (boolean on : new boolean[] {false, true}) {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(chat).edit();
            for (String key : keys) {
                edit.putBoolean(key, on);
            }
            // commit writes at once, so the settings are in place before the lines below are
            // handled.
            edit.commit();
            // Replayed without a server: bob and carl join, bob becomes bob2, kicks carl, bans
            // carl and leaves. The second pass repeats it from bob's join.
            state.handleServerLine(":bob!~bob@127.0.0.1 JOIN :" + room);
            state.handleServerLine(":carl!~carl@127.0.0.1 JOIN :" + room);
            state.handleServerLine(":bob!~bob@127.0.0.1 NICK :bob2");
            state.handleServerLine(":bob2!~bob@127.0.0.1 KICK " + room + " carl :out");
            state.handleServerLine(":bob2!~bob@127.0.0.1 MODE " + room + " +b carl!*@*");
            state.handleServerLine(":bob2!~bob@127.0.0.1 PART " + room);
            idle();
            String text = lines(chat, room);
            for (String line : shown) {
                // On failure the message shows the flag, the line sought and the whole room text.
                assertEquals(on + ": " + line + " in " + text, on, text.contains(line));
            }
        }
    }
}
