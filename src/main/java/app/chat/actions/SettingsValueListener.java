package app.chat.actions;

import androidx.preference.Preference;

import util.AppUiUtils;
import events.RestartEvent;
import listeners.ValueListener;
import chat.amor.R;

import java.io.Serializable;

/**
 * Type 0 relabels the emoji size preference with the new value. Any other type ignores the value
 * and posts a RestartEvent.
 */
public final class SettingsValueListener implements ValueListener {
	public final int type;
	public final ChatSettingsFragment owner;

	public SettingsValueListener(ChatSettingsFragment owner, int type) {
		this.type = type;
		this.owner = owner;
	}

	@Override
	public final void onChanged(Serializable newVal) {
		switch (type) {
			case 0: {
				// Type 0 expects an Integer. Any other Serializable throws ClassCastException.
				int emojiSize = (Integer) newVal;
				Preference preference = owner.emojiSizePref;
				String label = owner.activity.getResources().getString(R.string.settings_emoji_size) ;
				preference.setSummary(label + " " + emojiSize);
				return;
			}
			default: {
				RestartEvent event = new RestartEvent();
				AppUiUtils.getEventBus().post(event);
				return;
			}
		}
	}
}
