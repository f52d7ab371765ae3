// Stands in for androidx.preference.PreferenceFragmentCompat with the inlined setPreferencesFromResource fields;
// hands on to the real fragment.
package app.prefs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceFragmentCompat;

public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    /** The manager's fields, set before onCreatePreferences(String) runs. */
    public PreferenceController preferenceManager;

    /** Set when onCreatePreferences(String) put a screen in preferenceManager.preferenceScreen. */
    public boolean havePrefs;

    /** Always false: the real fragment binds the screen itself. */
    public boolean initDone;

    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Builds the screen into preferenceManager.preferenceScreen. */
    public abstract void onCreatePreferences(String rootKey);

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        preferenceManager = new PreferenceController(getPreferenceManager());
        onCreatePreferences(rootKey);
        if (havePrefs) {
            setPreferenceScreen(preferenceManager.preferenceScreen);
        }
    }

    /**
     * The list goes into the settings layout (chat.amor R.layout.fragment_settings), under its toolbar.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View list = super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(chat.amor.R.layout.fragment_settings, container, false);
        ((ViewGroup) root.findViewById(chat.amor.R.id.settings_list)).addView(list);
        return root;
    }
}
