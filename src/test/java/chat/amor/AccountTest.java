/*
 * Robolectric tests that drive AccountActivity through its own buttons, forms, dialogs and popups
 * while Hosts runs the backend, then check both what the screen shows and the account records that
 * Accounts holds. Each test gets a fresh nick from setUp, so the records it adds are its own.
 * Replies arrive asynchronously and are waited for with await, which pumps the main looper until a
 * condition holds; idle only runs what is already queued. The screen in view is recognised by its
 * toolbar title, and most replies by the snackbar text they leave in the window.
 */
package chat.amor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Account;
import backend.Accounts;
import chat.amor.account.AccountActivity;
import chat.amor.gallery.ActivityGallery;
import chat.amor.gallery.ActivityPreview;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import prefs.AppSettings;
import signinintent.GoogleSignInIntents;

/** The account screen's jobs through its own screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The account name this test registers or logs in with; setUp replaces it before every test.
     */
    private String nick;

    @Before
    public void setUp() throws Exception {
        // The backend is started before every test, and the sign-in email is cleared because
        // registerWithGoogle sets this static field and a later test would otherwise still see it.
        Hosts.startBackend();
        GoogleSignInIntents.signedInEmail = null;
        // The remainder is below one billion and written in base 36, so the nick is "t" plus at
        // most six characters: a remainder of 46656 gives "t1000". The leading letter matters
        // because the register form refuses a nick that starts with a digit, as the "1abcd" row
        // below shows.
        nick = "t" + Long.toString(System.nanoTime() % 1000000000L, 36);
    }

    // ---- host helpers

    /**
     * Runs the main looper (with its clock) until the condition holds; background threads work meanwhile.
     * Each step collects garbage, so a snackbar that waits in the queue without a strong reference is lost.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The 20-second limit is wall-clock time, because the looper's clock is moved separately
        // and would not measure how long the test has really waited.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            System.gc();
            // Moves the main looper's clock 100 ms forward and runs every task that comes due, so
            // posted and delayed UI work advances; the short real sleep after it gives request
            // threads time to answer.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper without moving its clock, which is
        // enough after clicks whose work is posted but not delayed.
        ShadowLooper.idleMainLooper();
    }

    private static boolean snackbar(Activity activity, int text) {
        // True when any snackbar text view in the activity's window shows exactly the string
        // resource; the whole decor tree is searched, so an older snackbar still on screen with
        // the same text also counts.
        return has(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, activity.getString(text));
    }

    private static boolean has(View view, int id, String text) {
        // A view matches only if id, type and full text all agree; a matching id with other text
        // does not end the search, which goes on depth-first through children and then siblings.
        if (view.getId() == id && view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), id, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String title(Activity activity) {
        // Reads the toolbar title of the current layout; if the layout has no toolbar_title view,
        // the null result makes getText throw NullPointerException.
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static boolean showing(Activity activity, int title) {
        // One AccountActivity switches between its login, register, validation, profile and edit
        // layouts, and the tests tell them apart by comparing this title with each screen's string
        // resource.
        return title(activity).equals(activity.getString(title));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Dialog dialog() {
        // The last dialog shown anywhere in the app, so inDialog and press act on whichever dialog
        // opened most recently, not necessarily one owned by the activity under test.
        return ShadowDialog.getLatestDialog();
    }

    private static View inDialog(int id) {
        // Looks the id up in that dialog's window, so a custom view inflated into the dialog is
        // found the same way as the alert's own widgets.
        return dialog().getWindow().getDecorView().findViewById(id);
    }

    private static void press(int button) {
        ((AlertDialog) dialog()).getButton(button).performClick();
    }

    private static AccountActivity open() {
        // setup runs the create, start, resume and visible steps; the idle after it runs the work
        // those callbacks posted.
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Logs in through the login form (the first tap on "log in" shows it). */
    private static AccountActivity logIn(String nick, String password) throws Exception {
        AccountActivity activity = open();
        // The first tap only reveals the login form; the second tap, after the fields are filled,
        // sends the request.
        activity.findViewById(R.id.login).performClick();
        await(() -> activity.findViewById(R.id.login_content).getVisibility() == View.VISIBLE);
        type(activity, R.id.nick, nick);
        type(activity, R.id.pass, password);
        activity.findViewById(R.id.login).performClick();
        // Returns right after the tap without waiting for the reply, so each caller awaits the
        // outcome it expects, such as a snackbar or a title.
        return activity;
    }

    private static AccountActivity logInToProfile(String nick, String password) throws Exception {
        AccountActivity activity = logIn(nick, password);
        // The profile title alone is not enough: callers only go on once the progress view is gone
        // as well.
        await(() -> showing(activity, R.string.account_title)
                && activity.findViewById(R.id.progress_content).getVisibility() == View.GONE);
        return activity;
    }

    private static void menuItem(int position) {
        ListView list = (ListView) inDialog(R.id.list);
        // Clicks the row at the position in the dialog's list, passing the position as the id too;
        // the row must already be laid out, or getChildAt returns null.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    private static void registerForm(Activity activity, String nick, String password, String email, String repeated) {
        type(activity, R.id.nick, nick);
        type(activity, R.id.pass, password);
        type(activity, R.id.email, email);
        type(activity, R.id.reemail, repeated);
        activity.findViewById(R.id.register).performClick();
        // Only work already due is run, so the form's local checks have shown their result but a
        // server reply may still be pending.
        idle();
    }

    /** The device's media store with one picture, as the gallery and the upload read it. */
    public static final class Media extends ContentProvider {
        /**
         * Set by the test before the provider is registered; query and openFile both read it, so
         * it must not be null when the gallery starts.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_size", "_data"});
            cursor.addRow(new Object[]{"7", file.length(), file.getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---- jobs

    @Test
    public void loginScreenAccountButtonOpensTheLoginForm() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The permission and the two preferences are in place before Hosts.launch, so the login
        // screen already finds them when it is created.
        Shadows.shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putBoolean(app.getString(R.string.key_new_terms), true)
                .putInt(app.getString(R.string.key_run_login), 5).apply();
        Activity login = Hosts.launch();
        login.findViewById(R.id.button_account).performClick();
        idle();
        // Hosts.follow gives the activity that the tap started from the login screen; it must be
        // AccountActivity and open on the login form.
        Activity account = Hosts.follow(login);
        assertTrue(account instanceof AccountActivity);
        assertTrue(showing(account, R.string.login_login));
    }

    @Test
    public void registerInTwoStepsThenValidate() throws Exception {
        AccountActivity activity = open();
        // Switches to the register form; idle lets the layout change run before the fields are
        // filled.
        activity.findViewById(R.id.register).performClick();
        idle();
        registerForm(activity, nick, "secret1", nick + "@gmail.com", nick + "@gmail.com");
        // The test waits until the next button is present before going on; by then the account
        // exists but is not yet validated.
        await(() -> activity.findViewById(R.id.next) != null);
        assertFalse(Accounts.find(nick).validated);
        activity.findViewById(R.id.next).performClick();
        idle();
        assertTrue(showing(activity, R.string.login_validation));
        // The code the backend recorded for this nick is typed in, as a user would copy it from
        // the mail.
        type(activity, R.id.code, Accounts.lastCode(nick));
        activity.findViewById(R.id.validate).performClick();
        // After a successful validation the screen returns to the login form and the record is
        // marked validated.
        await(() -> snackbar(activity, R.string.validate_response1));
        assertTrue(showing(activity, R.string.login_login));
        assertTrue(Accounts.find(nick).validated);
    }

    @Test
    public void registerWithGoogle() throws Exception {
        // Set before the tap: it is the email the sign-in flow reports, and the new account must
        // end up with it.
        GoogleSignInIntents.signedInEmail = nick + "@gmail.com";
        AccountActivity activity = open();
        activity.findViewById(R.id.register_google).performClick();
        // Robolectric records a started activity instead of running it, so the test builds the
        // sign-in hub from that intent and hands its result code and data back to the account
        // screen.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, started.intent).setup().get();
        Shadows.shadowOf(activity).receiveResult(started.intent, Shadows.shadowOf(hub).getResultCode(),
                Shadows.shadowOf(hub).getResultIntent());
        idle();
        // With the email supplied by sign-in, the register form hides its email field and needs
        // only nick and password.
        assertEquals(View.GONE, activity.findViewById(R.id.email_layout).getVisibility());
        type(activity, R.id.nick, nick);
        type(activity, R.id.pass, "secret1");
        activity.findViewById(R.id.register).performClick();
        // A finished registration closes the screen with RESULT_OK and the extra "new" set, and
        // the app counts as logged in.
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertTrue(Shadows.shadowOf(activity).getResultIntent().getBooleanExtra("new", false));
        assertTrue(new AppSettings(activity).isLoggedIn());
        assertEquals(nick + "@gmail.com", Accounts.find(nick).email);
    }

    @Test
    public void googleSignInCancelledStaysOnLogin() throws Exception {
        AccountActivity activity = open();
        activity.findViewById(R.id.register_google).performClick();
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, started.intent).setup().get();
        // The hub's result is delivered with no data, as for a cancelled sign-in, and the screen
        // must stay on the login form.
        Shadows.shadowOf(activity).receiveResult(started.intent, Shadows.shadowOf(hub).getResultCode(), null);
        idle();
        assertTrue(showing(activity, R.string.login_login));
    }

    @Test
    public void logInShowsTheOwnProfile() throws Exception {
        // Profile fields are stored in the backend's own words; the asserts below check how the
        // screen turns them into display strings.
        Account account = Accounts.add(nick, "secret1", nick + "@gmail.com");
        account.state = "Soltero/a";
        account.gender = "Hombre";
        account.country = "Chile";
        account.city = "Santiago";
        account.phrase = "hola <b>todos</b>";
        account.photo = new byte[]{1, 2, 3};
        AccountActivity activity = logInToProfile(nick, "secret1");
        assertEquals(nick, ((TextView) activity.findViewById(R.id.userNick)).getText().toString());
        assertEquals("hola todos", ((TextView) activity.findViewById(R.id.userText)).getText().toString());
        // The stored state appears as the app's string resource, and the country resource is
        // joined to the city as ", Santiago".
        assertEquals(activity.getString(R.string.array_status_single),
                ((TextView) activity.findViewById(R.id.user_text_3)).getText().toString());
        assertEquals(activity.getString(R.string.country_chile) + ", Santiago",
                ((TextView) activity.findViewById(R.id.user_text_2)).getText().toString());
        assertEquals(nick + "@gmail.com", ((TextView) activity.findViewById(R.id.mail_subtext)).getText().toString());
        // The password is masked with eight asterisks although "secret1" has seven characters, so
        // the mask does not follow its length.
        assertEquals("********", ((TextView) activity.findViewById(R.id.pass_subtext)).getText().toString());
        assertTrue(new AppSettings(activity).isLoggedIn());
        // the photo came from the backend (the placeholder is a plain resource drawable)
        android.widget.ImageView photo = activity.findViewById(R.id.userPhoto);
        assertEquals("PicassoDrawable", photo.getDrawable().getClass().getSimpleName());
        // closing the profile tells the login screen that the account is logged in
        activity.findViewById(R.id.toolbar_close).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(Shadows.shadowOf(activity).getResultIntent().getBooleanExtra("account.login", false));
    }

    @Test
    public void recoverAccount() throws Exception {
        Accounts.add(nick, "secret1", nick + "@gmail.com");
        AccountActivity activity = open();
        activity.findViewById(R.id.recover).performClick();
        ((EditText) inDialog(R.id.recover)).setText(nick + "@gmail.com");
        // A known email gets recover_response1, and the mail sent to it contains the password.
        press(DialogInterface.BUTTON_POSITIVE);
        await(() -> snackbar(activity, R.string.recover_response1));
        assertTrue(Accounts.lastMail(nick + "@gmail.com").contains("secret1"));

        activity.findViewById(R.id.recover).performClick();
        ((EditText) inDialog(R.id.recover)).setText("nobody@gmail.com");
        // An email with no account gets recover_response0; the second tap opens a new dialog,
        // which inDialog and press then act on.
        press(DialogInterface.BUTTON_POSITIVE);
        await(() -> snackbar(activity, R.string.recover_response0));
    }

    @Test
    public void resendTheCode() throws Exception {
        AccountActivity activity = open();
        activity.findViewById(R.id.register).performClick();
        idle();
        registerForm(activity, nick, "secret1", nick + "@gmail.com", nick + "@gmail.com");
        // Both the recorded code and the next button are awaited, so the first code is read only
        // once registration has answered.
        await(() -> Accounts.lastCode(nick) != null && activity.findViewById(R.id.next) != null);
        String first = Accounts.lastCode(nick);
        activity.findViewById(R.id.next).performClick();
        idle();
        activity.findViewById(R.id.resend).performClick();
        ((EditText) inDialog(R.id.email)).setText(nick + "@gmail.com");
        // Resending through the dialog closes it, records a new code that differs from the first,
        // and mails that new code to the address.
        press(DialogInterface.BUTTON_POSITIVE);
        await(() -> snackbar(activity, R.string.resend_response1));
        assertFalse(dialog().isShowing());
        String second = Accounts.lastCode(nick);
        assertNotNull(second);
        assertTrue(Accounts.lastMail(nick + "@gmail.com").contains(second));
        assertNotEquals(first, second);
    }

    @Test
    public void accountMenuLogsOut() throws Exception {
        Accounts.add(nick, "secret1", nick + "@gmail.com");
        AccountActivity activity = logInToProfile(nick, "secret1");
        // The floating button opens a menu dialog whose third row, position 2, logs out after the
        // confirmation dialog.
        activity.findViewById(R.id.fab_menu).performClick();
        idle();
        menuItem(2);
        press(DialogInterface.BUTTON_POSITIVE);
        await(activity::isFinishing);
        assertFalse(new AppSettings(activity).isLoggedIn());
    }

    @Test
    public void editProfileAndSave() throws Exception {
        Account account = Accounts.add(nick, "secret1", nick + "@gmail.com");
        // A stored gender of "Mujer" must select spinner position 2 in the edit form, and saving
        // must keep it unchanged.
        account.gender = "Mujer";
        AccountActivity activity = logInToProfile(nick, "secret1");
        activity.findViewById(R.id.fab_menu).performClick();
        idle();
        menuItem(0);
        assertTrue(showing(activity, R.string.account_edit));
        Spinner gender = activity.findViewById(R.id.userGender);
        assertEquals(2, gender.getSelectedItemPosition());
        ((Spinner) activity.findViewById(R.id.userStatus)).setSelection(1);
        type(activity, R.id.userCity, "Lima");
        type(activity, R.id.userText, "nuevo texto");
        activity.findViewById(R.id.save).performClick();
        // The save reply, the profile title and the phrase view are awaited together; the phrase
        // text itself is polled on its own at the end rather than asserted once.
        await(() -> snackbar(activity, R.string.profile_save_response1) && showing(activity, R.string.account_title)
                && activity.findViewById(R.id.userText) != null);
        assertEquals("Soltero/a", account.state);
        assertEquals("Lima", account.city);
        assertEquals("Mujer", account.gender);
        await(() -> "nuevo texto".equals(((TextView) activity.findViewById(R.id.userText)).getText().toString()));
    }

    @Test
    public void newAccountLogsInToTheEditScreenAndMustComplete() throws Exception {
        // An account whose status is "new" logs in straight to the edit screen, with a dialog
        // already showing.
        Accounts.add(nick, "secret1", nick + "@gmail.com").status = "new";
        AccountActivity activity = logIn(nick, "secret1");
        await(() -> showing(activity, R.string.account_edit));
        assertTrue(dialog().isShowing());
        press(DialogInterface.BUTTON_POSITIVE);
        // Going back before saving is refused: the screen shows account_need_complete and stays
        // open.
        activity.onBackPressed();
        await(() -> snackbar(activity, R.string.account_need_complete));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.save).performClick();
        await(() -> showing(activity, R.string.account_title));
        // Saving the edit form completes the account, and the backend then records the status
        // "usuario".
        assertEquals("usuario", Accounts.find(nick).status);
    }

    @Test
    public void changeThePhotoThenDeleteIt() throws Exception {
        Accounts.add(nick, "secret1", nick + "@gmail.com");
        Media.file = File.createTempFile("photo", ".jpg");
        // The picture file holds seven bytes; after the upload the backend's copy must have
        // exactly that length.
        Files.write(Media.file.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9});
        // Registers Media under the "media" authority, the media store's, so the gallery's and the
        // upload's queries reach this provider.
        Robolectric.setupContentProvider(Media.class, "media");
        AccountActivity activity = logInToProfile(nick, "secret1");
        activity.findViewById(R.id.fab_menu).performClick();
        idle();
        // Menu row 1 opens the photo dialog, and its accept button leads to the dialog that
        // explains the permission.
        menuItem(1);
        inDialog(R.id.accept_button).performClick();
        idle();
        // the permission is explained, asked for and granted
        press(DialogInterface.BUTTON_POSITIVE);
        await(() -> Shadows.shadowOf(activity).getLastRequestedPermission() != null);
        String[] asked = Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Robolectric does not answer requestPermissions by itself, so the test grants what was
        // asked and calls onRequestPermissionsResult with request code 1 and result 0,
        // PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(1, asked, new int[]{0});
        // The account screen then starts the gallery for a result; the gallery, and after it the
        // preview, are built from the recorded intents because started activities are not run.
        ShadowActivity.IntentForResult gallery = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        ActivityGallery picker = Robolectric.buildActivity(ActivityGallery.class, gallery.intent).setup().get();
        AdapterView<?> grid = picker.findViewById(R.id.gallery_grid);
        // Tapping the first tile, the single row Media returns, starts the preview for a result.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult preview = Shadows.shadowOf(picker).getNextStartedActivityForResult();
        ActivityPreview shown = Robolectric.buildActivity(ActivityPreview.class, preview.intent).setup().get();
        shown.findViewById(R.id.preview_accept).performClick();
        // The preview's accept result goes back to the gallery, which finishes with its own
        // result; that result then reaches the account screen and starts the upload.
        Shadows.shadowOf(picker).receiveResult(preview.intent, Shadows.shadowOf(shown).getResultCode(), null);
        assertTrue(picker.isFinishing());
        Shadows.shadowOf(activity).receiveResult(gallery.intent, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        await(() -> snackbar(activity, R.string.photo_response1));
        assertEquals(7, Accounts.photo(nick).length);

        activity.findViewById(R.id.userPhoto).performClick();
        idle();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView();
        // Tapping the photo opens a popup list whose second row, position 1, deletes the photo,
        // after which the backend holds none.
        items.performItemClick(items.getChildAt(1), 1, 1);
        await(() -> snackbar(activity, R.string.photo_delete_response1));
        assertNull(Accounts.photo(nick));
    }

    @Test
    public void changeThePassword() throws Exception {
        Accounts.add(nick, "secret1", nick + "@gmail.com");
        AccountActivity activity = logInToProfile(nick, "secret1");
        // The password row opens the change dialog; its change button is a view inside the dialog,
        // not an alert button, so it is clicked directly.
        activity.findViewById(R.id.pass_content).performClick();
        idle();
        ((EditText) inDialog(R.id.current_pass)).setText("secret1");
        ((EditText) inDialog(R.id.new_pass1)).setText("secret2");
        ((EditText) inDialog(R.id.new_pass2)).setText("secret2");
        inDialog(R.id.change).performClick();
        await(() -> snackbar(activity, R.string.pass_response1));
        assertEquals("secret2", Accounts.find(nick).password);
        // A changed password ends the session: the screen finishes, the app is logged out, and the
        // new password then logs in.
        await(activity::isFinishing);
        assertFalse(new AppSettings(activity).isLoggedIn());
        logInToProfile(nick, "secret2");
    }

    @Test
    public void deleteTheAccount() throws Exception {
        Accounts.add(nick, "secret1", nick + "@gmail.com");
        AccountActivity activity = logInToProfile(nick, "secret1");
        activity.findViewById(R.id.delete_button).performClick();
        idle();
        ((EditText) inDialog(R.id.delete_code)).setText("0");
        press(DialogInterface.BUTTON_POSITIVE);
        await(() -> snackbar(activity, R.string.account_delete_code_error));
        assertNotNull(Accounts.find(nick));

        activity.findViewById(R.id.delete_button).performClick();
        idle();
        String text = ((TextView) inDialog(R.id.delete_text)).getText().toString();
        ((EditText) inDialog(R.id.delete_code)).setText(text.substring(text.lastIndexOf(' ') + 1));
        press(DialogInterface.BUTTON_POSITIVE);
        await(() -> snackbar(activity, R.string.account_delete_response1));
        // With the right code the account is gone from the backend, the screen finishes and the
        // app is logged out.
        assertNull(Accounts.find(nick));
        await(activity::isFinishing);
        assertFalse(new AppSettings(activity).isLoggedIn());
    }

    // ---- rules the jobs rest on

    @Test
    public void openingPicksTheScreenFromTheLoginStateAndAccountType() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent validation = new Intent(app, AccountActivity.class).putExtra("account.validation", true);
        // With the "account.validation" extra the screen opens on the validation form.
        assertTrue(showing(Robolectric.buildActivity(AccountActivity.class, validation).setup().get(), R.string.login_validation));

        new AppSettings(app).setLoggedIn(true);
        // When the app is already logged in and no profile extra is given, the screen finishes at
        // once.
        assertTrue(open().isFinishing());
        // as the chat's main menu opens it: with the account read from account.php
        app.model.UserProfile profile = new app.model.UserProfile(nick, "usuario", "Anonimo", "", "Anonimo", "Anonimo",
                "Anonimo", "", "secret1", nick + "@gmail.com", "1 día", 0);
        new AppSettings(app).setNick(nick);
        // Opened from the chat with a profile and "account.chat", the screen shows the profile
        // title; the nick is stored in the settings before it opens.
        Intent fromChat = new Intent(app, AccountActivity.class).putExtra("my.account", profile).putExtra("account.chat", true);
        AccountActivity shown = Robolectric.buildActivity(AccountActivity.class, fromChat).setup().get();
        idle();
        assertTrue(showing(shown, R.string.account_title));
        // The same profile object is set to "ban" before the next intent carries it, and without
        // "account.chat" that gives account_response3 and the screen closes.
        profile.status = "ban";
        Intent banned = new Intent(app, AccountActivity.class).putExtra("my.account", profile);
        AccountActivity closing = Robolectric.buildActivity(AccountActivity.class, banned).setup().get();
        idle();
        await(() -> snackbar(closing, R.string.account_response3));
        await(closing::isFinishing);
    }

    @Test
    public void registerFormChecksStopBeforeTheRequest() throws Exception {
        AccountActivity activity = open();
        activity.findViewById(R.id.register).performClick();
        idle();
        String mail = nick + "@gmail.com";
        // Each row is nick, password, email, repeated email and the message the form must show: a
        // blank nick, a three-letter one, one starting with a digit, one mixing dash and
        // underscore, then empty and short passwords, empty, invalid, non-gmail and mismatched
        // emails. Rows go through one open form in order.
        Object[][] cases = {
                {" ", "secret1", mail, mail, R.string.validation_blank_nickname},
                {"abc", "secret1", mail, mail, R.string.validation_short_nickname},
                {"1abcd", "secret1", mail, mail, R.string.validation_invalid_nickname},
                {"a_b-c_d", "secret1", mail, mail, R.string.validation_dash_nickname},
                {nick, "", mail, mail, R.string.validation_password_empty},
                {nick, "abc", mail, mail, R.string.validation_password_short},
                {nick, "secret1", "", mail, R.string.validation_email_empty},
                {nick, "secret1", "a@B.com", mail, R.string.validation_email_invalid},
                {nick, "secret1", nick + "@yahoo.com", mail, R.string.validation_email_gmail},
                {nick, "secret1", mail, "other@gmail.com", R.string.validation_email_nomatch},
        };
        for (Object[] c : cases) {
            registerForm(activity, (String) c[0], (String) c[1], (String) c[2], (String) c[3]);
            // Every expected message differs, so a snackbar left over from an earlier row cannot
            // satisfy a later row's wait.
            await(() -> snackbar(activity, (Integer) c[4]));
        }
        // No row created an account with this nick.
        assertNull(Accounts.find(nick));
    }

    @Test
    public void registerRepliesForTakenNickAndMail() throws Exception {
        Accounts.add(nick, "secret1", nick + "@gmail.com");
        AccountActivity activity = open();
        activity.findViewById(R.id.register).performClick();
        idle();
        // First the nick is taken while the email is new, giving register_response2; then a new
        // nick with the taken email, giving register_response3. The form stays on the register
        // screen.
        registerForm(activity, nick, "secret1", "x" + nick + "@gmail.com", "x" + nick + "@gmail.com");
        await(() -> snackbar(activity, R.string.register_response2));
        registerForm(activity, "x" + nick, "secret1", nick + "@gmail.com", nick + "@gmail.com");
        await(() -> snackbar(activity, R.string.register_response3));
        assertTrue(showing(activity, R.string.login_register));
    }

    @Test
    public void logInReplyCodes() throws Exception {
        Accounts.add(nick, "secret1", nick + "@gmail.com");
        // Each attempt opens a new activity through logIn: a wrong password gives
        // account_response0 and an unknown nick account_response5.
        AccountActivity wrong = logIn(nick, "wrong1");
        await(() -> snackbar(wrong, R.string.account_response0));
        AccountActivity unknown = logIn("x" + nick, "secret1");
        await(() -> snackbar(unknown, R.string.account_response5));
        // The record is changed between attempts: a banned account gets account_response3 and
        // stays logged out.
        Accounts.find(nick).status = "ban";
        AccountActivity banned = logIn(nick, "secret1");
        await(() -> snackbar(banned, R.string.account_response3));
        assertFalse(new AppSettings(banned).isLoggedIn());
        // An unvalidated account gets account_response2 and is sent to the validation form, with
        // its nick saved under key_register_nick.
        Accounts.find(nick).validated = false;
        AccountActivity unvalidated = logIn(nick, "secret1");
        await(() -> snackbar(unvalidated, R.string.account_response2));
        assertTrue(showing(unvalidated, R.string.login_validation));
        assertEquals(nick, new AppSettings(unvalidated).preferences.getString(unvalidated.getString(R.string.key_register_nick), ""));
    }

    @Test
    public void validateChecksAndReplies() throws Exception {
        java.util.Map<String, String> form = new java.util.HashMap<>();
        form.put("user", nick);
        form.put("pass", "secret1");
        form.put("mail", nick + "@gmail.com");
        form.put("mail2", nick + "@gmail.com");
        // The account is registered by calling the backend's data_reg answer directly, without the
        // register form, so it exists but is unvalidated.
        Accounts.answer("data_reg", form, null);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The nick is written under key_register_nick, as logInReplyCodes shows the screen saving
        // it, before the validation screen opens.
        prefs.edit().putString(RuntimeEnvironment.getApplication().getString(R.string.key_register_nick), nick).apply();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class).putExtra("account.validation", true);
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        idle();
        // Validating with an empty code gives validate_response4; the code "x" gives
        // validate_response2 and leaves the account unvalidated.
        activity.findViewById(R.id.validate).performClick();
        await(() -> snackbar(activity, R.string.validate_response4));
        type(activity, R.id.code, "x");
        activity.findViewById(R.id.validate).performClick();
        await(() -> snackbar(activity, R.string.validate_response2));
        assertFalse(Accounts.find(nick).validated);
        activity.findViewById(R.id.cancel).performClick();
        // Cancel closes the validation screen at once, with no await needed.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void passwordChangeChecksStopBeforeTheRequest() throws Exception {
        Accounts.add(nick, "secret1", nick + "@gmail.com");
        AccountActivity activity = logInToProfile(nick, "secret1");
        activity.findViewById(R.id.pass_content).performClick();
        idle();
        // Each row is current password, new password and repeat, and errors holds the message for
        // the same row: a wrong current password, a blank new one, a three-character one, one
        // containing a dot, and two that differ.
        String[][] cases = {
                {"wrong1", "secret2", "secret2"},
                {"secret1", " ", " "},
                {"secret1", "abc", "abc"},
                {"secret1", "se.cret", "se.cret"},
                {"secret1", "secret2", "secret3"},
        };
        int[] errors = {R.string.validation_password_invalid, R.string.validation_password_empty,
                R.string.validation_password_short, R.string.validation_password_invalid, R.string.validation_password_nomatch};
        TextView alert = (TextView) inDialog(R.id.alert);
        for (int i = 0; i < cases.length; i++) {
            ((EditText) inDialog(R.id.current_pass)).setText(cases[i][0]);
            ((EditText) inDialog(R.id.new_pass1)).setText(cases[i][1]);
            ((EditText) inDialog(R.id.new_pass2)).setText(cases[i][2]);
            inDialog(R.id.change).performClick();
            // The alert is checked right after the click with no looper run, so these checks
            // happen synchronously in the dialog, before any request.
            assertEquals(View.VISIBLE, alert.getVisibility());
            assertEquals(activity.getString(errors[i]), alert.getText().toString());
        }
        // Queued work runs before the final check that the stored password is still "secret1".
        idle();
        assertEquals("secret1", Accounts.find(nick).password);
    }
}
