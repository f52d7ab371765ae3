/*
 * Passed to preferences with a type that decides how the new value is cast and used, and always
 * accepts the change.
 */
package app.chat.actions;

import chat.amor.R;

import androidx.preference.Preference;

import events.NotificationEvent;

/**
 * Reacts to preference value changes: type 0 carries an Integer font size, and any other type
 * carries a Boolean that is rebroadcast as a NotificationEvent.
 */
public final class SettingsChangeListener implements Preference.OnPreferenceChangeListener {
    public final ChatSettingsFragment settingsFragment;
    public final int settingType;

    public SettingsChangeListener(ChatSettingsFragment fragment, int type) {
        this.settingsFragment = fragment;
        this.settingType = type;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (settingType) {
            case 0:
                // newValue must be an Integer here, or the cast throws. For example, 14 sets the
                // summary to the font-size label followed by " 14".
                int fontSize = (Integer) newValue;
                settingsFragment.fontSizePref.setSummary(
                    settingsFragment.activity.getResources()
                            .getString(R.string.settings_font_size)
                            + " "
                            + fontSize);
                break;
            default:
                // Any non-Boolean value throws at this cast. The value is only posted on the event
                // bus, and nothing else is updated here.
                boolean value = (Boolean) newValue;
                NotificationEvent event = new NotificationEvent(value);
                util.AppUiUtils.getEventBus().post(event);
                break;
        }
        // Returning true lets the preference store the new value in every branch.
        return true;
    }
}
