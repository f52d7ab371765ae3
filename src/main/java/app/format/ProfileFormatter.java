package app.format;

import android.content.Context;

import chat.amor.R;

/**
 * Turns the profile values the backend stores (the Spanish keys of the edit screen's spinners, e.g. "Hombre",
 * "Soltero/a", "España") into the texts of the app's language. An unknown value is shown as stored.
 */
public final class ProfileFormatter {
    /** Stored gender keys, in the order of {@link #GENDER_TEXTS}. */
    private static final String[] GENDER_KEYS = {"Anonimo", "Hombre", "Mujer"};
    private static final int[] GENDER_TEXTS = {R.string.array_anonymous, R.string.array_male, R.string.array_female};

    /** Stored relationship keys, in the order of {@link #STATUS_TEXTS}. */
    private static final String[] STATUS_KEYS = {"Anonimo", "Soltero/a", "Buscando Algo", "En Pareja", "Casado/a",
            "Separado/a", "Divorciado/a", "Viudo/a"};
    private static final int[] STATUS_TEXTS = {R.string.array_anonymous, R.string.array_status_single,
            R.string.array_status_finding, R.string.array_status_couple, R.string.array_status_married,
            R.string.array_status_separated, R.string.array_status_divorced, R.string.array_status_widower};

    /** Stored country keys, in the order of {@link #COUNTRY_TEXTS}. */
    private static final String[] COUNTRY_KEYS = {"Anonimo", "Alemania", "Argentina", "Australia", "Bolivia", "Brasil",
            "Chile", "Canada", "Colombia", "Costa Rica", "Cuba", "Republica Dominicana", "Ecuador", "El Salvador",
            "España", "Francia", "Guatemala", "Honduras", "Israel", "Italia", "Marruecos", "Mexico", "Nicaragua",
            "Panama", "Paraguay", "Peru", "Portugal", "Puerto Rico", "Reino Unido", "Turquia", "USA", "Uruguay",
            "Venezuela"};
    /**
     * Index i must hold the text for COUNTRY_KEYS[i]. A key without a matching text would make
     * format throw ArrayIndexOutOfBoundsException. The same rule pairs GENDER_KEYS and STATUS_KEYS
     * with their texts.
     */
    private static final int[] COUNTRY_TEXTS = {R.string.array_anonymous, R.string.country_alemania,
            R.string.country_argentina, R.string.country_australia, R.string.country_bolivia, R.string.country_brasil,
            R.string.country_chile, R.string.country_canada, R.string.country_colombia, R.string.country_costa_rica,
            R.string.country_cuba, R.string.country_dominicana, R.string.country_ecuador, R.string.country_el_salvador,
            R.string.country_espana, R.string.country_francia, R.string.country_guatemala, R.string.country_honduras,
            R.string.country_israel, R.string.country_italia, R.string.country_marruecos, R.string.country_mexico,
            R.string.country_nicaragua, R.string.country_panama, R.string.country_paraguay, R.string.country_peru,
            R.string.country_portugal, R.string.country_puerto_rico, R.string.country_reino_unido,
            R.string.country_turquia, R.string.country_usa, R.string.country_uruguay, R.string.country_venezuela};

    /** Context the texts are read from. */
    public final Context context;

    public ProfileFormatter(Context context) {
        this.context = context;
    }

    /** The gender text for a stored gender key. */
    public String formatGender(String gender) {
        return format(gender, GENDER_KEYS, GENDER_TEXTS);
    }

    /** The country text for a stored country key. */
    public String formatCountry(String country) {
        return format(country, COUNTRY_KEYS, COUNTRY_TEXTS);
    }

    /** The relationship text for a stored relationship key. */
    public String formatStatus(String status) {
        return format(status, STATUS_KEYS, STATUS_TEXTS);
    }

    /**
     * Linear, case-insensitive match, so "hombre" and "HOMBRE" both give the male text. A value
     * that matches no key, such as "Chile " with a trailing space, comes back exactly as passed.
     * "Anonimo" is in all three lists and maps to the same anonymous text.
     */
    private String format(String value, String[] keys, int[] texts) {
        // A missing value is shown as an empty string, not as the text "null".
        if (value == null) return "";
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].equalsIgnoreCase(value)) return context.getString(texts[i]);
        }
        return value;
    }
}
