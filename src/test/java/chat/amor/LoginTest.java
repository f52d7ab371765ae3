package chat.amor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import chat.amor.account.AccountActivity;
import chat.amor.chat.ChatActivity;
import chat.amor.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** The start's login screen: what it restores, its guides, dialogs and buttons, and the connect. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Application app;
    private SharedPreferences prefs;
    /**
     * Holds the JVM default time zone from before the test, because TimeZone.setDefault is
     * process-wide and tearDown has to put it back for later tests.
     */
    private TimeZone zone;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Without these grants the shadow application reports the internet and network-state
        // permissions as missing.
        Shadows.shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
        // outside America the consent stand-in runs before ads start
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
        // Chatsi is a process-wide singleton that can outlive a test, so its connectionStatus is
        // reset to 0 so that state left by an earlier test does not carry over; this is skipped
        // when no instance exists yet.
        if (Chatsi.getInstance() != null) {
            Chatsi.getInstance().connectionStatus = 0;
        }
    }

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed, so the Madrid zone never leaks into
        // other test classes.
        TimeZone.setDefault(zone);
    }

    private String s(int id) {
        return app.getString(id);
    }

    /**
     * A fresh random nick on each call, so accounts added to the backend and nicks on the server
     * do not clash between tests. For example, nextInt returning 46655 gives "t" + "zzz" = "tzzz".
     * Values below 2^30 take at most six base-36 digits, so the nick is 2 to 7 characters long and
     * always begins with the letter t.
     */
    private static String nick() {
        return "t" + Integer.toString(new Random().nextInt(1 << 30), 36);
    }

    /** Opens the login screen from the launcher at the given run count, with the terms accepted. */
    private LoginActivity open(int runs) {
        // Setting key_new_terms to true keeps the terms dialog from opening. apply updates the
        // in-memory preferences at once, so the activities started next already read these values.
        prefs.edit().putInt(s(R.string.key_run_login), runs).putBoolean(s(R.string.key_new_terms), true).apply();
        // The cast holds because Hosts.launch follows the splash screen's started intents through
        // to the last activity, which these tests expect to be the login screen.
        LoginActivity activity = (LoginActivity) Hosts.launch();
        // Runs the tasks the activity posted while it started, so guides and the rating sheet are
        // on screen before the test looks.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Depth-first search for a TextView whose text equals the string exactly. contentEquals
     * compares the characters of any CharSequence, so styled text still matches. Unlike find, it
     * ignores visibility.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean shows(Activity activity, int text) {
        // Idles first so UI updates posted by clicks and replies are shown before the tree is
        // searched.
        ShadowLooper.idleMainLooper();
        return shows(activity.getWindow().getDecorView(), s(text));
    }

    /**
     * Types the nick and presses connect. A single idle only runs the main-thread work; replies
     * from the network still need Hosts.await.
     */
    private void connect(LoginActivity activity, String typed) {
        EditText nick = activity.findViewById(R.id.nick);
        nick.setText(typed);
        activity.findViewById(R.id.connect).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void restoresSavedNickAndColour() throws Exception {
        prefs.edit().putString(s(R.string.key_my_nick), "tsaved").putString(s(R.string.key_my_color), "blue").apply();
        LoginActivity activity = open(5);
        assertEquals("tsaved", ((EditText) activity.findViewById(R.id.nick)).getText().toString());
        // The nick colour dot is tinted with the light shade of the saved colour name. The tint is
        // read back from the drawable's state by the tint helper.
        assertEquals(util.ColorUtils.getLightColor("blue"), tint(((ImageView) activity.findViewById(R.id.nick_color)).getDrawable()));
        // ads and consent (stand-ins) let the screen go on: the progress overlay is gone
        assertEquals(View.GONE, activity.findViewById(R.id.progress_content).getVisibility());
        // Opening at run count 5 stores 6, so each start of the login screen adds one to the
        // count.
        assertEquals(6, prefs.getInt(s(R.string.key_run_login), 0));
    }

    @Test
    public void firstRunShowsIntroThenNotificationGuide() throws Exception {
        // Gives the device a known ANDROID_ID, which the first run copies into key_login_id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        LoginActivity activity = open(0);
        assertTrue(shows(activity, R.string.help_login_intro_title));
        assertEquals("a1b2c3", prefs.getString(s(R.string.key_login_id), null));
        assertFalse(prefs.getString(s(R.string.key_login_date), "").isEmpty());
        assertTrue(util.SnackbarAndLists.loadRooms(activity).contains(s(R.string.app_room1)));
        // The ad id is filled in off the main thread. Waiting up to 5 s for it lets the first-run
        // setup finish before the guide is used.
        Hosts.await(() -> !prefs.getString(s(R.string.key_ad_id), "").isEmpty(), 5);
        // Advances the looper clock by one second so the guide's delayed steps run before its
        // button is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        clickText(activity, R.string.agreed);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(shows(activity, R.string.help_login_intro_title));
        assertTrue(shows(activity, R.string.help_login_notification_title));
    }

    @Test
    public void secondRunAsksForNotificationsThenBattery() {
        LoginActivity activity = open(1);
        assertTrue(shows(activity, R.string.help_login_notification_title));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        clickText(activity, R.string.agreed);
        // Accepting the notification guide requests POST_NOTIFICATIONS. This reads the first
        // permission of the last request recorded by the shadow activity.
        assertEquals("android.permission.POST_NOTIFICATIONS", Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric shows no system prompt, so the grant is handed straight to the callback with
        // request code 101, as Android would deliver it.
        activity.onRequestPermissionsResult(101, new String[] {"android.permission.POST_NOTIFICATIONS"},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(prefs.getBoolean(s(R.string.key_notification), false));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shows(activity, R.string.help_login_battery_title));
        clickText(activity, R.string.agreed);
        // Accepting the battery guide leaves the app through the settings action that asks to
        // ignore battery optimisations.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, next.getAction());
    }

    @Test
    public void thirdRunWithoutAccountShowsAccountGuide() {
        LoginActivity activity = open(2);
        // Run count 2 with no saved account shows the account guide.
        assertTrue(shows(activity, R.string.help_login_account_title));
    }

    @Test
    public void ratingSheetOpensTheStore() {
        // Run count 10 brings up the rating sheet as the latest dialog. Its accept button opens
        // the store URI held in the google_play string and records key_ratings.
        LoginActivity activity = open(10);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.button_accept).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(s(R.string.google_play), Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(prefs.getBoolean(s(R.string.key_ratings), false));
    }

    @Test
    public void runCountRules() {
        // no guide and no rating sheet between the counts
        LoginActivity activity = open(11);
        // ShadowDialog keeps the most recent dialog. Null means that no dialog at all was shown
        // during this test so far.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(shows(activity, R.string.help_login_account_title));
        assertEquals(12, prefs.getInt(s(R.string.key_run_login), 0));
        // once rated, no rating sheet on a rating count
        prefs.edit().putBoolean(s(R.string.key_ratings), true).apply();
        // Count 20 is opened here only to show that, with key_ratings set, the rating sheet does
        // not come back.
        open(20);
        assertNull(ShadowDialog.getLatestDialog());
        // with an account, no account guide on the third run
        prefs.edit().putBoolean(s(R.string.key_auth), true).putString(s(R.string.key_my_nick), "tacct").apply();
        assertFalse(shows(open(2), R.string.help_login_account_title));
    }

    @Test
    public void termsDialogAccepted() {
        // The terms were never accepted in this test, so the launcher brings up the terms dialog.
        LoginActivity activity = (LoginActivity) Hosts.launch();
        ShadowLooper.idleMainLooper();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        terms.findViewById(R.id.terms_accept).performClick();
        assertFalse(terms.isShowing());
        assertTrue(prefs.getBoolean(s(R.string.key_new_terms), false));
        // Accepting keeps the login screen running and stores key_new_terms as true.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void termsDialogStaysOnARatingRun() {
        prefs.edit().putInt(s(R.string.key_run_login), 10).apply();
        LoginActivity activity = (LoginActivity) Hosts.launch();
        ShadowLooper.idleMainLooper();
        // At a rating count the terms dialog, read from the activity's termsDialog field, is still
        // what shows.
        assertTrue(activity.termsDialog.isShowing());
    }

    @Test
    public void termsDialogDeniedClosesAndComesBackOnConnect() {
        // A saved colour lets the later connect pass the colour check and reach the terms check.
        prefs.edit().putInt(s(R.string.key_run_login), 5).putString(s(R.string.key_my_color), "blue").apply();
        LoginActivity activity = (LoginActivity) Hosts.launch();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.terms_deny).performClick();
        // Denying the terms finishes the screen and stores key_new_terms as false.
        assertTrue(activity.isFinishing());
        assertFalse(prefs.getBoolean(s(R.string.key_new_terms), true));
        // connecting without the terms shows them again
        LoginActivity again = (LoginActivity) Hosts.launch();
        // The terms dialog shown on this second launch is dismissed without a choice, so the
        // dialog found after connect can only have come from the connect itself.
        ShadowDialog.getLatestDialog().dismiss();
        connect(again, nick());
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        assertNotNull(terms.findViewById(R.id.terms_accept));
    }

    @Test
    public void themeToggleIsSavedAndApplied() {
        LoginActivity activity = open(5);
        activity.findViewById(R.id.button_theme).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean(s(R.string.key_dark_theme), false));
        // AppCompatDelegate's default night mode is static, so the toggle changes it for every
        // activity in the process, not only this one.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // A second open reads key_dark_theme again, so the label now offers the light theme.
        LoginActivity dark = open(5);
        assertTrue(dark.darkTheme);
        assertEquals(s(R.string.theme_light), ((TextView) dark.findViewById(R.id.button_theme)).getText().toString());
        dark.findViewById(R.id.button_theme).performClick();
        assertFalse(prefs.getBoolean(s(R.string.key_dark_theme), true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void colourPickerStoresThePickedName() {
        LoginActivity activity = open(5);
        activity.findViewById(R.id.nick_color).performClick();
        ShadowLooper.idleMainLooper();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView colours = picker.findViewById(R.id.recycler_color);
        // A RecyclerView has no child views until it is measured and laid out. A 500 by 1000
        // layout creates the item views, so getChildAt(4) exists.
        colours.measure(0, 0);
        colours.layout(0, 0, 500, 1000);
        // The fifth item in the list is the one the app stores as "blue".
        colours.getChildAt(4).findViewById(R.id.item_color).performClick();
        assertEquals("blue", prefs.getString(s(R.string.key_my_color), ""));
        assertFalse(picker.isShowing());
    }

    @Test
    public void closeSessionLogsOut() {
        // A saved, authenticated account locks the nick field. nick_blocked explains why, and
        // close_sesion offers the logout.
        prefs.edit().putBoolean(s(R.string.key_auth), true).putString(s(R.string.key_my_nick), "tacct")
                .putString(s(R.string.key_password), "pw").putString(s(R.string.key_my_color), "blue").apply();
        LoginActivity activity = open(5);
        EditText nick = activity.findViewById(R.id.nick);
        assertFalse(nick.isEnabled());
        activity.findViewById(R.id.nick_blocked).performClick();
        assertTrue(shows(activity, R.string.alert_nick_blocked));
        activity.findViewById(R.id.close_sesion).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The logout finishes after a delay, so two seconds of looper time are run before the
        // cleared fields are checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(nick.isEnabled());
        assertEquals("", nick.getText().toString());
        assertFalse(prefs.getBoolean(s(R.string.key_auth), true));
        // A default of "x" tells an empty stored value apart from a missing key, so this proves
        // the colour was written as "".
        assertEquals("", prefs.getString(s(R.string.key_my_color), "x"));
        assertEquals(View.GONE, activity.findViewById(R.id.close_sesion).getVisibility());
    }

    @Test
    public void nickValidationMessages() {
        LoginActivity activity = open(5);
        // In order: blank input, a three-character nick, a leading digit, a dot, and "a_b-c_d".
        // Each one gives the validation message checked right after it.
        connect(activity, "  ");
        assertTrue(shows(activity, R.string.validation_blank_nickname));
        connect(activity, "abc");
        assertTrue(shows(activity, R.string.validation_short_nickname));
        connect(activity, "1abcd");
        assertTrue(shows(activity, R.string.validation_invalid_nickname));
        connect(activity, "ab.cd");
        assertTrue(shows(activity, R.string.validation_invalid_nickname));
        connect(activity, "a_b-c_d");
        assertTrue(shows(activity, R.string.validation_dash_nickname));
        // without a colour the picker opens
        connect(activity, "a_b-cd");
        assertTrue(shows(activity, R.string.validation_no_color));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_color));
        // An empty key_my_id shows that none of these attempts reached the server.
        assertEquals("", prefs.getString(s(R.string.key_my_id), ""));
    }

    @Test
    public void connectChecksTheNickAndOpensTheChat() throws Exception {
        Hosts.startBackend();
        prefs.edit().putString(s(R.string.key_my_color), "blue").apply();
        LoginActivity activity = open(5);
        String nick = nick();
        // white space inside the nick is dropped
        connect(activity, nick.substring(0, 3) + " " + nick.substring(3));
        // key_my_id is written once the connect succeeds in the background, so it is what the test
        // waits for, for up to 10 s.
        Hosts.await(() -> !prefs.getString(s(R.string.key_my_id), "").isEmpty(), 10);
        assertEquals(nick, prefs.getString(s(R.string.key_my_nick), ""));
        assertFalse(prefs.getString(s(R.string.key_my_rn), "").isEmpty());
        // Six seconds of looper time let the delayed start of the chat activity run.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Intent chat = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is asked, through this extra, to start its service.
        assertTrue(chat.getBooleanExtra("chat_start_service", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registeredNickLogsInWithItsPassword() throws Exception {
        Hosts.startBackend();
        String nick = nick();
        // Registering the nick with the backend makes the connect ask for a password instead of
        // going on.
        backend.Accounts.add(nick, "secret", nick + "@mail.example");
        prefs.edit().putString(s(R.string.key_my_color), "blue").apply();
        LoginActivity activity = open(5);
        connect(activity, nick);
        // passwordDialog stays null until the backend replies, so it is checked for null before
        // isShowing.
        Hosts.await(() -> activity.passwordDialog != null && activity.passwordDialog.isShowing(), 10);
        ((EditText) activity.passwordDialog.findViewById(R.id.pass)).setText("secret");
        activity.passwordDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Hosts.await(() -> prefs.getBoolean(s(R.string.key_auth), false), 10);
        assertEquals(nick, prefs.getString(s(R.string.key_my_nick), ""));
        assertEquals("secret", prefs.getString(s(R.string.key_password), ""));
        assertFalse(activity.findViewById(R.id.nick).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.close_sesion).getVisibility());
    }

    @Test
    public void passwordDialogOutcomes() throws Exception {
        Hosts.startBackend();
        String nick = nick();
        backend.Accounts.add(nick, "secret", nick + "@mail.example");
        prefs.edit().putString(s(R.string.key_my_color), "blue").apply();
        LoginActivity activity = open(5);
        // a wrong password: message and the close-session dialog, still logged out
        connect(activity, nick);
        Hosts.await(() -> activity.passwordDialog != null && activity.passwordDialog.isShowing(), 10);
        ((EditText) activity.passwordDialog.findViewById(R.id.pass)).setText("wrong");
        activity.passwordDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A wrong password leaves the user logged out, shows account_response0 and opens the
        // close-session dialog.
        Hosts.await(() -> activity.closeSessionDialog != null && activity.closeSessionDialog.isShowing(), 10);
        assertTrue(shows(activity, R.string.account_response0));
        assertFalse(prefs.getBoolean(s(R.string.key_auth), false));
        // The negative button closes that dialog and keeps the user logged out.
        activity.closeSessionDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // cancel clears the nick
        connect(activity, nick);
        // The same activity had already created passwordDialog, so no null check is needed this
        // time.
        Hosts.await(() -> activity.passwordDialog.isShowing(), 10);
        // Cancelling the password dialog empties the nick field.
        activity.passwordDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", ((EditText) activity.findViewById(R.id.nick)).getText().toString());
        assertFalse(activity.passwordDialog.isShowing());
    }

    @Test
    public void savedAccountRejectedLogsOut() throws Exception {
        Hosts.startBackend();
        String nick = nick();
        // The backend password differs from the saved one, so the saved login is refused.
        backend.Accounts.add(nick, "changed", nick + "@mail.example");
        prefs.edit().putBoolean(s(R.string.key_auth), true).putString(s(R.string.key_my_nick), nick)
                .putString(s(R.string.key_password), "secret").putString(s(R.string.key_my_color), "blue").apply();
        LoginActivity activity = open(5);
        // With a saved account, the connect button is pressed without typing a nick.
        activity.findViewById(R.id.connect).performClick();
        // the reply (0) starts the delayed reset under the progress overlay
        Hosts.await(() -> activity.findViewById(R.id.progress_content).getVisibility() == View.VISIBLE, 10);
        // The reset is delayed, so two seconds of looper time are run before the logout is
        // checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(prefs.getBoolean(s(R.string.key_auth), true));
        assertTrue(activity.findViewById(R.id.nick).isEnabled());
        // No activity was started, so a refused account never reaches the chat.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void savedAccountConnectsWithIdentify() throws Exception {
        Hosts.startBackend();
        String nick = nick();
        backend.Accounts.add(nick, "secret", nick + "@mail.example");
        prefs.edit().putBoolean(s(R.string.key_auth), true).putString(s(R.string.key_my_nick), nick)
                .putString(s(R.string.key_password), "secret").putString(s(R.string.key_my_color), "blue").apply();
        LoginActivity activity = open(5);
        activity.findViewById(R.id.connect).performClick();
        Hosts.await(() -> !prefs.getString(s(R.string.key_my_id), "").isEmpty(), 10);
        // pendingCommands holds the identify command with the saved nick and password for the IRC
        // connection.
        assertTrue(Chatsi.getInstance().pendingCommands.contains("NS IDENTIFY " + nick + " secret"));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(ChatActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountButtonOpensTheAccountScreen() throws Exception {
        LoginActivity activity = open(5);
        activity.findViewById(R.id.button_account).performClick();
        Intent account = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), account.getComponent().getClassName());
        // Without an account, the account screen opens at once with no my.account extra.
        assertFalse(account.hasExtra("my.account"));
        // with a saved account it logs in first and hands over the profile
        Hosts.startBackend();
        String nick = nick();
        backend.Accounts.add(nick, "secret", nick + "@mail.example");
        prefs.edit().putBoolean(s(R.string.key_auth), true).putString(s(R.string.key_my_nick), nick)
                .putString(s(R.string.key_password), "secret").apply();
        LoginActivity logged = open(5);
        logged.findViewById(R.id.button_account).performClick();
        // peekNextStartedActivity does not consume the intent, so the getNextStartedActivity below
        // still returns it.
        Hosts.await(() -> Shadows.shadowOf(logged).peekNextStartedActivity() != null, 10);
        assertTrue(Shadows.shadowOf(logged).getNextStartedActivity().hasExtra("my.account"));
    }

    @Test
    public void accountNeededGuideOpensTheAccountScreen() {
        prefs.edit().putInt(s(R.string.key_run_login), 5).putBoolean(s(R.string.key_new_terms), true).apply();
        // The account.needed extra makes the screen open with the account guide. It is built
        // directly, without the launcher, so the intent carries the extra.
        Intent intent = new Intent(app, LoginActivity.class).putExtra("account.needed", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertTrue(shows(activity, R.string.help_account_answer_text));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Accepting the guide opens the account screen.
        clickText(activity, R.string.accept);
        assertEquals(AccountActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceExits() {
        LoginActivity activity = open(5);
        // The first back press only shows login_exit. The second press finishes the screen once
        // the posted work runs during the one-second idle.
        activity.onBackPressed();
        assertTrue(shows(activity, R.string.login_exit));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    /** The tint set on a bitmap drawable (its state keeps it). */
    private static int tint(Drawable drawable) throws Exception {
        // The tint is read from the drawable's constant state through its private mTint field.
        // Reflection throws NoSuchFieldException if that field does not exist, which fails the
        // test.
        Object state = drawable.getConstantState();
        Field field = state.getClass().getDeclaredField("mTint");
        field.setAccessible(true);
        return ((ColorStateList) field.get(state)).getDefaultColor();
    }

    private void clickText(Activity activity, int text) {
        // Only a shown view can be clicked this way. When no visible view carries the text, the
        // assertion fails the test instead of clicking nothing.
        View found = find(activity.getWindow().getDecorView(), s(text));
        assertNotNull(found);
        found.performClick();
        // Runs the tasks posted by the click so the screen's response is in place when the next
        // check runs.
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        // isShown needs the view and each of its ancestors to be visible, so text that is hidden,
        // such as an earlier guide's button, is never matched.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
