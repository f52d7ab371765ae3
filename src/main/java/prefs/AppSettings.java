package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.List;

import chat.amor.Chatsi;
import chat.amor.R;

/**
 * The app's settings store: typed reads and writes over the default SharedPreferences, keyed by
 * the R.string.key_* names with the R.string.default_* values. Strings default to "", never null.
 */
public class AppSettings {

    public final Context context;
    public final SharedPreferences preferences;

    public AppSettings(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private String string(int key, String def) {
        // A value stored under this key that is not a string makes getString throw
        // ClassCastException.
        String value = preferences.getString(context.getString(key), def);
        // def is used only when the key is absent; a stored null still comes back as "".
        return value == null ? "" : value;
    }

    private boolean flag(int key, int def) {
        // Defaults are resource strings parsed as booleans, so anything other than "true" (case
        // ignored) reads as false.
        return preferences.getBoolean(context.getString(key), Boolean.parseBoolean(context.getString(def)));
    }

    private void putString(int key, String value) {
        // apply() writes to disk asynchronously, but a read right after it already sees the new
        // value.
        preferences.edit().putString(context.getString(key), value).apply();
    }

    private void putFlag(int key, boolean value) {
        preferences.edit().putBoolean(context.getString(key), value).apply();
    }

    public boolean isDarkTheme() {
        return flag(R.string.key_dark_theme, R.string.default_dark_theme);
    }

    /** The chat nick. */
    public String getNick() {
        return string(R.string.key_my_nick, context.getString(R.string.default_my_nick));
    }

    public void setNick(String nick) {
        // Each setter makes its own edit and apply, so setting nick, password and login makes
        // three writes.
        putString(R.string.key_my_nick, nick);
    }

    /** The account password, also the session key of a logged-in account. */
    public String getPassword() {
        return string(R.string.key_password, "");
    }

    public void setPassword(String password) {
        putString(R.string.key_password, password);
    }

    /** True while a registered account is logged in. */
    public boolean isLoggedIn() {
        return flag(R.string.key_auth, R.string.default_auth);
    }

    public void setLoggedIn(boolean loggedIn) {
        putFlag(R.string.key_auth, loggedIn);
    }

    /** The nick colour name (a key of ColorUtils' palettes). */
    public String getColor() {
        return string(R.string.key_my_color, "");
    }

    public void setColor(String color) {
        putString(R.string.key_my_color, color);
    }

    public void setEmail(String email) {
        putString(R.string.key_email, email);
    }

    public void setAvatar(String avatar) {
        putString(R.string.key_avatar, avatar);
    }

    /** The app language code. */
    public String getLanguage() {
        return string(R.string.key_locale, context.getString(R.string.default_locale));
    }

    /** IRC ident, Base64 encoded. */
    public String getUsername() {
        return string(R.string.key_my_id, "");
    }

    /** IRC realname, Base64 encoded. */
    public String getRealName() {
        return string(R.string.key_my_rn, "");
    }

    /** Chat text size, set by the settings slider. */
    public int getTextSize() {
        // The default is a resource string and must parse as an int, or this throws
        // NumberFormatException.
        return preferences.getInt(context.getString(R.string.key_font_size),
                Integer.parseInt(context.getString(R.string.default_font_size)));
    }

    /** True when the text size is above the default one. */
    public boolean largeText() {
        // A size equal to the default gives false; only a size above it gives true.
        return getTextSize() > Integer.parseInt(context.getString(R.string.default_font_size));
    }

    /** How many times the profile rules were shown. */
    public int getProfileRulesCount() {
        // 0 until the rules have been shown at least once.
        return preferences.getInt(context.getString(R.string.key_profile_rules), 0);
    }

    public void setBattery(boolean enabled) {
        putFlag(R.string.key_battery, enabled);
    }

    public void setNotifications(boolean enabled) {
        putFlag(R.string.key_notification, enabled);
    }

    /** Private messages (and notices) from anybody, not only favourites. */
    public boolean isNoticeAllowed() {
        return flag(R.string.key_query, R.string.default_query);
    }

    public boolean isVibrateEnabled() {
        return flag(R.string.key_vibrate, R.string.default_vibrate);
    }

    public boolean isSoundEnabled() {
        return flag(R.string.key_sound, R.string.default_sound);
    }

    public boolean isOpNotifyEnabled() {
        return flag(R.string.key_op_notify, R.string.default_op_notify);
    }

    /** Whether the hidden user-menu entry is offered. */
    public boolean canSeeHidden() {
        return flag(R.string.key_hidden, R.string.default_hidden);
    }

    public boolean isAdmin() {
        return flag(R.string.key_admin, R.string.default_admin);
    }

    /** The commands queued for after registration (NickServ ghost and identify), if any. */
    public List<String> getQueuedCommands() {
        // Null while the application instance does not exist, so callers must check before use.
        return Chatsi.instance == null ? null : (List<String>) Chatsi.instance.pendingCommands;
    }
}
