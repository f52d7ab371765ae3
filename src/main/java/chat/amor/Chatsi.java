/*
 * Application object that, when the VM lacks native multidex, installs the extra dex files through
 * MultiDexInstaller, then in onCreate publishes itself through the static instance and
 * AppContextHolder, installs the emoji provider and builds the shared AppSettings. It also keeps
 * the open chats, user levels and tab pages in memory, and forwards nick, user-list and
 * channel-message calls to the connection state of the bound service. The platform calls
 * attachBaseContext before onCreate, and the guarded forwarding calls do nothing until binder is
 * non-null; reset empties the caches and drops the binder again.
 */
package chat.amor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import chat.amor.core.ChatsiService;

import androidx.appcompat.app.AppCompatDelegate;

import emoji.EmojiManager;

import emojiset.DefaultEmojiProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import app.model.ChatEntry;
import app.model.ChatItem;

import multidex.MultiDexInstaller;

import chat.menu.TabPagerAdapter;

import util.SnackbarAndLists;

import decor.AppContextHolder;

import app.service.ConnectionState;
import app.service.ServiceBinder;

import prefs.AppSettings;

import systembar.SystemBarStyler;

/**
 * Application subclass holding the chat caches. Nick keys in chats and levels are stored
 * lowercased, and binder holds the service binder.
 */
public class Chatsi extends Application {

    /**
     * Assigned in onCreate; before that, getInstance returns a plain new Chatsi that has gone
     * through neither attachBaseContext nor onCreate.
     */
    public static Chatsi instance = null;

    /**
     * Built once in onCreate, so it stays null until the application has been created.
     */
    public static AppSettings settings;

    public ArrayList pendingCommands;

    public int connectionStatus = 0;

    public boolean disconnecting = false;
    public boolean inForeground = true;

    /**
     * isInitialized tests only this field, and reset sets it back to null.
     */
    public ServiceBinder binder;

    public String currentChat;

    /**
     * Insertion order is kept, so getChats and saveChats walk the chats in the order they were
     * added.
     */
    public final LinkedHashMap chats = new LinkedHashMap<>();
    /**
     * Maps nick to an Integer power; getLevel reads a missing nick as 0.
     */
    public final HashMap levels = new HashMap<>();
    public final TabPagerAdapter tabsAdapter = new TabPagerAdapter();

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.i("MultiDex", "Installing application");
        // Logged once at the end; the early return for a missing ApplicationInfo leaves the method
        // before that log.
        String message;
        // secondary dex files are only installed when the VM can't load them itself
        if (MultiDexInstaller.vmMultidexCapable) {
            message = "VM has multidex support, MultiDex support library is disabled.";
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    // A context that throws here is treated like one with no ApplicationInfo, and
                    // patching is skipped.
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                // The APK path (sourceDir) and the app data directory are handed to the installer.
                MultiDexInstaller.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
                message = "install done";
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any failure becomes an unchecked exception, which stops startup; only the
                // cause's message is kept, not the cause itself.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
        Log.i("MultiDex", message);
    }

    /**
     * Drops all cached chats and levels and clears the binder, so isInitialized() is false
     * afterwards. The tabs adapter is only notified when its list exists.
     */
    public final void reset() {
        chats.clear();
        levels.clear();
        LinkedList items = tabsAdapter.pages;
        if (items != null) {
            items.clear();
            tabsAdapter.notifyDataSetChanged();
        }
        binder = null;
    }

    public final void putLevel(Integer power, String nick) {
        nick = nick.toLowerCase();

        // The first level stored for a nick wins, e.g. putLevel(2, "Bob") then putLevel(1, "bob")
        // leaves "bob" at 2.
        if (!levels.containsKey(nick.toLowerCase())) {
            levels.put(nick.toLowerCase(), power);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The static instance and the context holder are set first, so the rest of onCreate and
        // later code can reach them.
        instance = this;
        AppContextHolder.context = this;

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        EmojiManager.install(new DefaultEmojiProvider());

        Chatsi.settings = new AppSettings(this);
    }

    public static Chatsi getInstance() {
        if (instance == null ) instance = new Chatsi();
        return instance;
    }

    /**
     * The system bar flag and styler are applied only from API 21 through 24, while the night mode
     * is set process-wide on every API level.
     */
    public static void applyNightMode(Activity context, boolean isDark) {
        final int apiVersion = Build.VERSION.SDK_INT;

        if (apiVersion >= Build.VERSION_CODES.LOLLIPOP && apiVersion < Build.VERSION_CODES.N_MR1) {
            Window window = context.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            SystemBarStyler.apply(window);
        }

        AppCompatDelegate.setDefaultNightMode(isDark ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    public final void postChannelMessage(String channel, ChatEntry entry) {
        // Without a binder the message is dropped silently; sendNick and loadUserLists follow the
        // same guard.
        if (isInitialized()) {
            binder.getService().getConnectionState().getClass();
            ConnectionState.postChannelMessage(channel, entry);
        }
    }

    public final void sendNick(String nick) {
        if (isInitialized()) {
            binder.getService().getConnectionState().sendNick(nick);
        }
    }

    public final void loadUserLists() {
        if (isInitialized()) {
            binder.getService().getConnectionState().loadUserLists();
        }
    }

    /**
     * Callers must check isInitialized() first, because a null binder throws here and in
     * isServiceReady().
     */
    public final ChatsiService getService() { return binder.getService(); }

    /**
     * The key is lowercased to match stored keys; an unknown nick gives null and a null nick
     * throws.
     */
    public final ChatItem getChat(String nick) { return (ChatItem) chats.get(nick.toLowerCase()); }

    /**
     * Returns a new list in insertion order, so changing it leaves chats untouched.
     */
    public final LinkedList getChats() {
        return new LinkedList(chats.values());
    }

    /**
     * Like getService, this needs a non-null binder and throws without one.
     */
    public final String getNickname() { return binder.getService().getConnectionState().getNickname(); }

    public final boolean isInitialized() { return binder != null; }

    /**
     * True only when a binder exists and its service is non-null.
     */
    public final boolean isServiceReady() { return getService() != null; }

    /**
     * Adds the open channels (names without "#", lowercased) to the room history in prefs
     * CHANNELS, which is joined again after the next registration.
     */
    public final void saveChats() {
        java.util.List rooms = SnackbarAndLists.loadRooms(this);
        for (Object value : chats.values()) {
            ChatItem chat = (ChatItem) value;
            // Only chats of type 1 are saved, e.g. a label "#Music" is stored as "music".
            if (chat.type == 1) {
                String room = chat.label.startsWith("#") ? chat.label.substring(1) : chat.label;
                if (!rooms.contains(room.toLowerCase())) {
                    SnackbarAndLists.addRoom(this, room.toLowerCase());
                }
            }
        }
    }

    public final Integer getLevel(String nick) {
        // The nick is used as given, and putLevel stores lowercase keys, so callers must pass a
        // lowercased nick to find a stored level.
        Integer power = (Integer) levels.get(nick);

        // Only a missing nick maps to 0; every stored value, including 1 and 2, is returned
        // unchanged.
        if (power == null) {
            return 0;
        }

        if (power == 2) {
            return 2;
        }

        if (power == 1) {
            return 1;
        }

        return power;
    }
}
