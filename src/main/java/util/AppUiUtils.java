package util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DiffSnake;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import bus.EventHub;
import chat.amor.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Comparator;

/**
 * UI helpers shared by the screens: the event bus, theme colours for buttons, layouts, icons and
 * dialogs, nick handling in the input box, text sizes, and the device details sent at log-in.
 * Every "dark" argument is the dark-theme setting (AppSettings.isDarkTheme).
 */
public final class AppUiUtils {

    /** Orders DiffUtil diagonals by their start in the old list. */
    public static final Comparator SNAKE_COMPARATOR = new Comparator() {
        @Override
        public int compare(Object first, Object second) {
            // A smaller x sorts first, e.g. a diagonal starting at 2 before one at 7.
            return ((DiffSnake) first).x - ((DiffSnake) second).x;
        }
    };

    /** IRC channel-mode prefixes a nick may carry in a NAMES list. */
    private static final String NICK_PREFIXES = "~&@%+";

    private AppUiUtils() {
    }

    /** The app's one event bus. */
    public static EventHub getEventBus() {
        return EventHub.getDefault();
    }

    /** The rounded background of dialogs for the theme. */
    public static Drawable dialogBackground(Context context, boolean dark) {
        return ContextCompat.getDrawable(context, dark ? R.drawable.background_dialog_dark : R.drawable.background_dialog);
    }

    /** The theme overlay of dialogs for the theme. */
    public static int resolveDialogTheme(Context context, boolean dark) {
        // Context is not read; the flag alone picks the style.
        return dark ? R.style.StyleDialogDark : R.style.StyleDialog;
    }

    /** The background colour of dialogs for the theme. */
    public static int getDialogColor(Context context, boolean dark) {
        return ContextCompat.getColor(context, dark ? R.color.colorBackgroundDark : R.color.colorBackground);
    }

    /** Colours a button's text and icon for the theme. */
    public static void styleButton(Context context, MaterialButton button, boolean dark) {
        int color = ContextCompat.getColor(context, dark ? R.color.colorWhite : R.color.colorText);
        button.setTextColor(color);
        button.setIconTint(ColorStateList.valueOf(color));
    }

    /** Gives a screen's root layout the theme's background colour. */
    public static void styleLayout(Context context, View layout, boolean dark) {
        layout.setBackgroundColor(ContextCompat.getColor(context, dark ? R.color.colorBackgroundDark : R.color.colorBackground));
    }

    /** Tints an icon for the theme; a missing drawable is ignored. */
    public static void tintDrawable(Context context, Drawable drawable, boolean dark) {
        if (drawable == null) {
            return;
        }
        // mutate() keeps the tint off other drawables loaded from the same resource, which share
        // state otherwise.
        DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(context, dark ? R.color.colorWhite : R.color.colorText));
    }

    /** Colours a text field's outline and hint for the theme. */
    public static void tintInputLayout(Context context, TextInputLayout layout, boolean dark) {
        int color = ContextCompat.getColor(context, dark ? R.color.colorWhite : R.color.colorMain);
        layout.setBoxStrokeColor(color);
        layout.setHintTextColor(ColorStateList.valueOf(color));
    }

    /** A list title such as "LOBBY (5 online)", with the part before the count in bold. */
    public static CharSequence formatText(String text) {
        SpannableString styled = new SpannableString(text);
        // Without " (" the whole text is bold; for "LOBBY (5 online)" end is 5, so "LOBBY" is
        // bold.
        int end = text.indexOf(" (");
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, end < 0 ? text.length() : end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }

    /** A profile phrase as shown in the profile dialog: trimmed and quoted. */
    public static CharSequence formatPhrase(String phrase) {
        // A null phrase throws NullPointerException; for "  hi " the result is "hi" in quotes.
        return "\"" + phrase.trim() + "\"";
    }

    /** Removes the IRC mode prefixes (~ & @ % +) from the start of a nick. */
    public static String stripNickPrefix(String nick) {
        int start = 0;
        // Only leading prefixes go, any number of them: "@+bob" gives "bob", "a@b" stays as it is,
        // and an all-prefix nick gives empty text.
        while (start < nick.length() && NICK_PREFIXES.indexOf(nick.charAt(start)) >= 0) {
            start++;
        }
        return nick.substring(start);
    }

    /** A nick as the profile server knows it: no mode prefix, no surrounding spaces. */
    public static String normalizeNick(String nick) {
        // Trimming first lets a prefix after leading spaces go too: " @bob" gives "bob". Null
        // throws.
        return stripNickPrefix(nick.trim());
    }

    /** A nick as shown to the user: no mode prefix. */
    public static String decodeNick(String nick) {
        // Null gives empty text here, while stripNickPrefix and normalizeNick throw on it.
        return nick == null ? "" : stripNickPrefix(nick);
    }

    /**
     * Puts a nick followed by a space into the input, in place of the selected text (or at the
     * cursor), and leaves the cursor after it.
     */
    public static void insertNick(String nick, EditText input) {
        Editable text = input.getText();
        String insert = stripNickPrefix(nick) + " ";
        // min and max order the ends, as a backwards selection has start after end; max with 0
        // turns -1 (no selection) into 0.
        int start = Math.max(0, Math.min(input.getSelectionStart(), input.getSelectionEnd()));
        int end = Math.max(0, Math.max(input.getSelectionStart(), input.getSelectionEnd()));
        text.replace(start, end, insert);
        // The cursor goes after the added space: start 4 with "bob " leaves it at 8.
        input.setSelection(start + insert.length());
        input.requestFocus();
    }

    /** The input's text size in sp: the default size, or 4 sp more for large text. */
    public static float textSize(Context context, boolean large) {
        // The resource must hold a whole number, or NumberFormatException is thrown; e.g. 14 gives
        // 14, or 18 for large text.
        float size = Integer.parseInt(context.getString(R.string.default_font_size));
        return large ? size + 4 : size;
    }

    /** The text size setting (sp) as a size for TextView.setTextSize. */
    public static float scaledTextSize(Context context, int size) {
        // Returned unchanged: the setting is already in sp, the unit setTextSize(float) takes.
        return size;
    }

    /** Whether activity transitions can be used (API 21+). */
    public static boolean supportsTransitions() {
        return Build.VERSION.SDK_INT >= 21;
    }

    /** Throws NullPointerException naming the value when it is null. */
    public static void requireNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    // ===== Device details sent with the log-in (no spaces or newlines in any of them)

    public static String getDeviceId(Context context) {
        // ANDROID_ID can be null; empty text is sent then.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getSerialNumber(Context context) {
        // The same text is sent for every device.
        return "unknown";
    }

    public static String getBootId() {
        // Any failure, a missing file included, gives empty text; trim drops spaces at the ends.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/sys/kernel/random/boot_id"))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getModel() {
        // String.valueOf turns a null Build field into "null" instead of throwing; the same holds
        // for manufacturer and brand.
        return String.valueOf(Build.MODEL);
    }

    public static String getManufacturer() {
        return String.valueOf(Build.MANUFACTURER);
    }

    public static String getBrand() {
        return String.valueOf(Build.BRAND);
    }

    /** A hash of the package name and version. */
    public static String getPackageHash(Context context) {
        String version = "";
        try {
            // A failed lookup leaves the version empty, so only the package name is hashed; a null
            // versionName adds the text "null".
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return hash(context.getPackageName() + version);
    }

    /** Whether USB debugging and developer options are on, as "adb,dev" flags. */
    public static String getSettingsInfo(Context context) {
        // A missing setting reads as 0; "1,0" means USB debugging on, developer options off.
        int adb = Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        int dev = Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
        return adb + "," + dev;
    }

    /** Base64 of the text's UTF-8 bytes, URL-safe, on one line. */
    public static String encode(String text) {
        if (text == null) {
            text = "";
        }
        // NO_WRAP keeps one line, URL_SAFE puts - and _ for + and /, NO_PADDING drops the trailing
        // =; "a" gives "YQ".
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);
    }

    /** MD5 of the text's UTF-8 bytes as lowercase hex. */
    public static String hash(String text) {
        try {
            // String.valueOf makes null hash as the text "null"; any failure gives empty text.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The & 0xff stops negative bytes sign-extending; %02x pads to two digits, so a
                // digest gives 32 hex characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
