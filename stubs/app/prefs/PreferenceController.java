// Stands in for androidx.preference.PreferenceManager's inlined fields; hands the work on to the real manager.
package app.prefs;

import android.content.SharedPreferences;

import androidx.preference.Preference;
import androidx.preference.PreferenceAccess;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

public class PreferenceController {

    /** The real manager of the fragment. */
    public final PreferenceManager manager;

    /** True while a hierarchy is being inflated. */
    public boolean noCommit;

    /** Always null: the preferences write through their own editors. */
    public SharedPreferences.Editor editor;

    /** The screen shown; handed to the fragment after onCreatePreferences. */
    public PreferenceScreen preferenceScreen;

    public PreferenceController(PreferenceManager manager) {
        this.manager = manager;
    }

    /** Preference.onAttachedToHierarchy with the real manager. */
    public void attach(Preference preference) {
        PreferenceAccess.attach(preference, manager);
    }
}
