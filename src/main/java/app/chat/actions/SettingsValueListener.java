package app.chat.actions;

import androidx.preference.Preference;

import util.AppUiUtils;
import events.RestartEvent;
import chat.amor.R;

/**
 * Type 0 relabels the emoji size preference with the new value. Any other type ignores the value
 * and posts a RestartEvent.
 */
public final class SettingsValueListener implements Preference.OnPreferenceChangeListener {
	public final int type;
	public final ChatSettingsFragment owner;

	public SettingsValueListener(ChatSettingsFragment owner, int type) {
		this.type = type;
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference changed, Object newValue) {
		switch (type) {
			case 0: {
				// Type 0 expects an Integer. Any other Serializable throws ClassCastException.
				int emojiSize = (Integer) newValue;
				Preference preference = owner.emojiSizePref;
				String label = owner.activity.getResources().getString(R.string.settings_emoji_size) ;
				preference.setSummary(label + " " + emojiSize);
				return true;
			}
			default: {
				RestartEvent event = new RestartEvent();
				AppUiUtils.getEventBus().post(event);
				return true;
			}
		}
	}
}
