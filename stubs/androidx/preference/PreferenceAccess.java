// Hands on to the package-private PreferenceInflater and the protected Preference.onAttachedToHierarchy for the app.prefs stand-ins.
package androidx.preference;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

public final class PreferenceAccess {

    private PreferenceAccess() {
    }

    /** Inflates a preference hierarchy from the parser, as PreferenceManager.inflateFromResource does. */
    public static Preference inflate(Context context, PreferenceManager manager, XmlPullParser parser) {
        // Unlike PreferenceManager.inflateFromResource, this does not attach the root to the
        // manager.
        return new PreferenceInflater(context, manager).inflate(parser, null);
    }

    /** Preference.onAttachedToHierarchy. */
    public static void attach(Preference preference, PreferenceManager manager) {
        preference.onAttachedToHierarchy(manager);
    }
}
