package app.chat.actions;

import chat.amor.R;

import events.ToggleEvent;

import java.io.Serializable;

import listeners.ValueListener;

/**
 * Reacts to preference value changes: type 0 carries an Integer font size, and any other type
 * carries a Boolean that is rebroadcast as a ToggleEvent.
 */
public final class SettingsChangeListener implements ValueListener {
    public final SettingsFragment settingsFragment;
    public final int settingType;

    public SettingsChangeListener(SettingsFragment fragment, int type) {
        this.settingsFragment = fragment;
        this.settingType = type;
    }

    @Override
    public void onValueChanged(Serializable serializable) {
        switch (settingType) {
            case 0:
                int fsize = (Integer) serializable;
                // The summary shows the label and then the size, for example "<label> 14".
                settingsFragment.fontSizePreference.setSummary(
                    settingsFragment.context.getResources()
                            .getString(R.string.settings_font_size)
                            + " "
                            + fsize);
                break;
            default:
                boolean value = (Boolean) serializable;
                ToggleEvent message = new ToggleEvent(value);
                helpers.AppUiUtils.getBus().post(message);
                break;
        }
    }
}
