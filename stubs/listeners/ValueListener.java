// Stands in for androidx.preference's Preference.OnPreferenceChangeListener with the app's renamed steps.
package listeners;

import androidx.preference.Preference;

import java.io.Serializable;

public interface ValueListener extends Preference.OnPreferenceChangeListener {

    /** Hands the new value on to onValueChanged and accepts it. */
    @Override
    default boolean onPreferenceChange(Preference preference, Object newValue) {
        onValueChanged((Serializable) newValue);
        return true;
    }

    default void onValueChanged(Serializable newValue) {
        onChanged(newValue);
    }

    default void onChanged(Serializable newValue) {
    }
}
