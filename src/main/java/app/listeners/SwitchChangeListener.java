package app.listeners;

import androidx.preference.Preference;

import events.BatteryEvent;
import events.EnablePvEvent;
import util.AppUiUtils;

/**
 * Switch preferences of the chat settings. Kind 0 (private chats) posts EnablePvEvent, kind 1
 * (battery) posts BatteryEvent, both with the new value. The value is always accepted.
 */
public final class SwitchChangeListener implements Preference.OnPreferenceChangeListener {
    public final int kind;

    public SwitchChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Any value that is not Boolean.TRUE, including null, counts as off.
        boolean value = Boolean.TRUE.equals(newValue);
        // Every kind other than 0 posts BatteryEvent.
        if (kind == 0) {
            AppUiUtils.getEventBus().post(new EnablePvEvent(value));
        } else {
            AppUiUtils.getEventBus().post(new BatteryEvent(value));
        }
        // Returning true lets the preference store the new value.
        return true;
    }
}
