package chat.amor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.ChatUtil;

import chat.amor.chat.ChatActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import backend.Account;
import backend.Accounts;

/**
 * Profiles, likes, the web profile page, the nick change and the extra-password log-in, against
 * the backend stand-in (and ngircd where the chat must be connected).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Application app;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ShadowLog.stream = System.out;
        Hosts.startBackend();
        app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.POST_NOTIFICATIONS");
    }

    @After
    public void tearDown() {
        // the chat screen leaves the app's event bus when destroyed
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    private static String nick() {
        return "t" + Long.toString(System.nanoTime() % 2000000000L, 36);
    }

    private void pref(int key, Object value) {
        android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(app.getString(key), (Boolean) value);
        } else {
            editor.putString(app.getString(key), (String) value);
        }
        editor.apply();
    }

    private ChatActivity chat() {
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether a view under root shows exactly this text. */
    private static boolean shows(View root, String text) {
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
        Dialog before = ShadowDialog.getLatestDialog();
        chat.startJoinTask(new ChatUtil("", nick, "~u@host"));
        Hosts.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing(), 10);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void profileDialogShowsTheAccount() throws Exception {
        String other = nick();
        Account account = Accounts.add(other, "secret1", other + "@mail.example");
        account.country = "Argentina";
        account.city = "Rosario";
        account.gender = "Mujer";
        account.age = "25";
        account.state = "Soltero/a";
        account.phrase = "Hola a todos";
        account.likes.add("someone");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        account.photo = jpeg.toByteArray();
        ChatActivity chat = chat();
        View root = profile(chat, other.toUpperCase()).findViewById(R.id.profile_root);
        assertEquals(other.toUpperCase(), text(root, R.id.profile_nick));
        assertEquals("1", text(root, R.id.profile_likes_text));
        assertEquals("25", text(root, R.id.profile_age));
        assertEquals(app.getString(R.string.array_female), text(root, R.id.profile_gender));
        assertEquals(" " + app.getString(R.string.country_argentina), text(root, R.id.profile_location_text));
        assertEquals(" " + app.getString(R.string.array_status_single), text(root, R.id.profile_status_text));
        assertEquals(" 0 " + app.getString(R.string.array_days), text(root, R.id.profile_date_text));
        assertTrue(text(root, R.id.profile_text).contains("Hola a todos"));
        ImageView photo = root.findViewById(R.id.profile_photo);
        // Picasso hands decoded photos to the screen in batches, after a delay of the (paused) clock
        Hosts.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return photo.getDrawable() != null && photo.getDrawable().getIntrinsicWidth() == 40;
        }, 10);
    }

    private boolean snack(Dialog dialog, String text) {
        return shows(dialog.getWindow().getDecorView(), text);
    }
}
