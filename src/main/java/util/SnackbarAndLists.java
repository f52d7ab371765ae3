package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The app's snackbar, and its saved lists: blocked users, favourite users, auto-join rooms and
 * reported nicks. Each list is kept in its own SharedPreferences file as one Gson JSON value
 * (ConnectionState reads the same files): FAVORITES/Favorite_User, CHANNELS/Channel_Item and
 * REPORTED/Reported_User are arrays of lowercase names, IGNORES3/Ignore_User3 maps a lowercase
 * account id to a lowercase nick.
 */
public class SnackbarAndLists {

    /**
     * ConnectionState reads these same files and keys. If a name changes in only one of the two
     * classes, that class can no longer see the lists saved under the old name.
     */
    private static final String BLOCKS_FILE = "IGNORES3";
    private static final String BLOCKS_KEY = "Ignore_User3";
    private static final String FAVORITES_FILE = "FAVORITES";
    private static final String FAVORITES_KEY = "Favorite_User";
    private static final String ROOMS_FILE = "CHANNELS";
    private static final String ROOMS_KEY = "Channel_Item";
    private static final String REPORTED_FILE = "REPORTED";
    private static final String REPORTED_KEY = "Reported_User";

    /** The last snackbar asked for: the snackbar queue holds a waiting one only weakly. */
    private static Snackbar latest;

    /**
     * Shows text in a snackbar on the anchor's screen. colorRes is the background colour resource,
     * or -1 for the default; duration is -1 (short) or 0 (long).
     */
    public SnackbarAndLists(Context context, View anchor, String text, int colorRes, int duration) {
        // The duration is passed straight through, so -1 and 0 are Snackbar.LENGTH_SHORT and
        // LENGTH_LONG.
        Snackbar snackbar = Snackbar.make(anchor, text, duration);
        if (colorRes != -1) {
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, colorRes));
        }
        // Replacing the reference keeps only the newest snackbar strongly held.
        latest = snackbar;
        snackbar.show();
    }

    /** The blocked users (id to nick), or null when none were ever saved. */
    public static HashMap loadBlocks(Context context) {
        String json = context.getSharedPreferences(BLOCKS_FILE, Context.MODE_PRIVATE).getString(BLOCKS_KEY, null);
        // Null rather than an empty map, so callers have to check for it, as isBlocked does.
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() { }.getType());
    }

    /** Saves the blocked users. */
    public static void saveBlocks(Context context, HashMap blocks) {
        save(context, BLOCKS_FILE, BLOCKS_KEY, new Gson().toJson(blocks));
    }

    /** Whether the account id is blocked. */
    public static boolean isBlocked(Context context, String id) {
        HashMap blocks = loadBlocks(context);
        // Ids are stored lowercase, so the lookup lowers the id first. A null id throws.
        return blocks != null && blocks.containsKey(id.toLowerCase());
    }

    /** The favourite users. */
    public static ArrayList loadFavorites(Context context) {
        return names(context, FAVORITES_FILE, FAVORITES_KEY);
    }

    /** Saves the favourite users. */
    public static void saveFavorites(Context context, ArrayList favorites) {
        save(context, FAVORITES_FILE, FAVORITES_KEY, new Gson().toJson(favorites));
    }

    /** Whether the nick is a favourite. */
    public static boolean isFavorite(Context context, String nick) {
        // Never null: names() returns an empty list when nothing was saved. Nicks are stored
        // lowercase.
        return loadFavorites(context).contains(nick.toLowerCase());
    }

    /** The rooms joined after connecting (names without '#'). */
    public static ArrayList loadRooms(Context context) {
        return names(context, ROOMS_FILE, ROOMS_KEY);
    }

    /** Saves the rooms joined after connecting. */
    public static void saveRooms(Context context, ArrayList rooms) {
        save(context, ROOMS_FILE, ROOMS_KEY, new Gson().toJson(rooms));
    }

    /** Adds a room to those joined after connecting, once. */
    public static void addRoom(Context context, String room) {
        ArrayList rooms = loadRooms(context);
        // Compared as given, not lowercased, so "Room" and "room" are stored as two entries.
        if (!rooms.contains(room)) {
            rooms.add(room);
            saveRooms(context, rooms);
        }
    }

    /** Whether the nick was already reported from this device. */
    public static boolean isReported(Context context, String nick) {
        return names(context, REPORTED_FILE, REPORTED_KEY).contains(nick.toLowerCase());
    }

    /**
     * Always a new, modifiable list, empty when nothing was saved. Callers may add to it and save
     * it back.
     */
    private static ArrayList names(Context context, String file, String key) {
        ArrayList list = new ArrayList<String>();
        String json = context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
        if (json != null) {
            String[] names = new Gson().fromJson(json, String[].class);
            // Gson gives null for a stored JSON null.
            if (names != null) {
                list.addAll(Arrays.asList(names));
            }
        }
        return list;
    }

    private static void save(Context context, String file, String key, String json) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        editor.putString(key, json);
        // apply writes to disk in the background, but reads in this process see the new value at
        // once.
        editor.apply();
    }
}
