package util;

import java.util.LinkedHashMap;

/**
 * The nick colour palettes, by colour name, for the dark and the light theme, and the colour key
 * of a user.
 */
public final class ColorUtils {

    /**
     * Insertion order matters: fingerprint picks by position, so reordering the puts changes every
     * user's colour.
     */
    public static final LinkedHashMap<String, Integer> darkColors = new LinkedHashMap<>();
    public static final LinkedHashMap<String, Integer> lightColors = new LinkedHashMap<>();

    static {
        // Dark theme: light shades; light theme: deep shades of the same colours.
        put("red", 0xFFEF9A9A, 0xFFC62828);
        put("pink", 0xFFF48FB1, 0xFFAD1457);
        put("purple", 0xFFCE93D8, 0xFF6A1B9A);
        put("indigo", 0xFF9FA8DA, 0xFF283593);
        put("blue", 0xFF90CAF9, 0xFF1565C0);
        put("cyan", 0xFF80DEEA, 0xFF00838F);
        put("teal", 0xFF80CBC4, 0xFF00695C);
        put("green", 0xFFA5D6A7, 0xFF2E7D32);
        put("lime", 0xFFE6EE9C, 0xFF9E9D24);
        put("amber", 0xFFFFE082, 0xFFFF8F00);
        put("orange", 0xFFFFCC80, 0xFFEF6C00);
        put("brown", 0xFFBCAAA4, 0xFF4E342E);
        put("grey", 0xFFEEEEEE, 0xFF424242);
        put("bluegrey", 0xFFB0BEC5, 0xFF37474F);
        put("deeporange", 0xFFFFAB91, 0xFFD84315);
    }

    private ColorUtils() {
    }

    /**
     * Each name goes into both maps, so they hold the same keys in the same order.
     */
    private static void put(String name, int dark, int light) {
        darkColors.put(name, dark);
        lightColors.put(name, light);
    }

    /**
     * The colour key of a user: the same nick (in any case) and ident always give the same key of
     * the palettes.
     */
    public static String fingerprint(String nick, String ident) {
        // The nick is lower-cased but the ident is not, so ident case changes the key.
        String seed = (nick == null ? "" : nick.toLowerCase()) + "|" + (ident == null ? "" : ident);
        // Masking the sign bit keeps the index non-negative even for Integer.MIN_VALUE; with 15
        // colours it is 0 to 14.
        int index = (seed.hashCode() & 0x7FFFFFFF) % darkColors.size();
        // Keys come in insertion order, so index 0 is "red".
        return (String) darkColors.keySet().toArray()[index];
    }

    /** The dark theme colour of a key; an unknown key is treated as a seed. */
    public static int getDarkColor(String key) {
        Integer color = darkColors.get(key);
        // An unknown or null key is hashed as a nick with empty ident, so any text gets a palette
        // colour.
        return color != null ? color : darkColors.get(fingerprint(key, ""));
    }

    /** The light theme colour of a key; an unknown key is treated as a seed. */
    public static int getLightColor(String key) {
        Integer color = lightColors.get(key);
        // Same fallback as the dark palette, giving the same name's light shade.
        return color != null ? color : lightColors.get(fingerprint(key, ""));
    }
}
