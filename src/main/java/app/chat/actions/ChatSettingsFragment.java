/*
 * Presents the chat preferences inflated from R.xml.preferences and keeps their summaries and
 * switches in step with stored values and system state. onCreate fetches the activity and an
 * AppSettings store; onCreatePreferences inflates and attaches the screen; onViewCreated looks up
 * six preferences by key, attaches a listener to each and fills in summaries and switch states.
 * The battery and notification switches are taken from PermissionChecker and written back to the
 * store whenever the view is created. When the view is destroyed, Chatsi receives a new
 * AppSettings and a ChangeSizeEvent is posted on the event bus.
 */
package app.chat.actions;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.DropDownPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreference;

import util.AppUiUtils;
import events.ChangeSizeEvent;
import app.listeners.SwitchChangeListener;
import permissions.PermissionChecker;
import app.prefs.BasePreferenceFragment;
import app.prefs.PreferenceController;
import app.prefs.PreferenceXmlInflater;
import prefs.AppSettings;
import app.ui.CloseClickListener;
import chat.amor.Chatsi;
import chat.amor.R;

import com.google.android.material.button.MaterialButton;

/**
 * User settings fragment for the chat view.
 */
public class ChatSettingsFragment extends BasePreferenceFragment {
	/**
	 * Listeners are created once per fragment and reattached on every onViewCreated; the int
	 * selects the branch inside each listener class.
	 */
	public final SwitchChangeListener queryListener = new SwitchChangeListener(0);
	public final SettingsChangeListener fontSizeListener = 
			new SettingsChangeListener(this, 0);
	public SeekBarPreference fontSizePref;
	public final SettingsValueListener emojiSizeListener = 
			new SettingsValueListener(this, 0);
	public SeekBarPreference emojiSizePref;
	public SwitchPreference queryPref;
	public final SwitchChangeListener batteryListener = 
			new SwitchChangeListener(1);
	public SwitchPreference batteryPref;
	public final SettingsChangeListener notificationListener = 
			new SettingsChangeListener(this, 1);
	public SwitchPreference notificationPref;
	/**
	 * Type 1 of SettingsValueListener ignores the chosen locale and posts a RestartEvent on every
	 * change.
	 */
	public final SettingsValueListener localeListener = 
			new SettingsValueListener(this, 1);
	/**
	 * Both set in onCreate, which runs before onViewCreated reads them.
	 */
	public FragmentActivity activity;
	public AppSettings prefStore;
	public LinearLayout mainLayout;
	public MaterialButton closeButton;

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// refresh the shared settings store
		Chatsi.getInstance().settings = new AppSettings(this.activity);
		// announce the settings change
		AppUiUtils.getEventBus().post(new ChangeSizeEvent());
	}

	@Override
	public final void onViewCreated(View rootView, Bundle savedInstance) {
		super.onViewCreated(rootView, savedInstance);
		String key = getResources().getString(R.string.key_font_size);
		fontSizePref = findPreference(key);
		key = getResources().getString(R.string.key_emoji_size);
		emojiSizePref = findPreference(key);
		key = getResources().getString(R.string.key_query);
		queryPref = findPreference(key);
		key = getResources().getString(R.string.key_battery);
		batteryPref = findPreference(key);
		key = getResources().getString(R.string.key_notification);
		notificationPref = findPreference(key);
		key = getResources().getString(R.string.key_locale);
		// Kept local because only its listener is needed afterwards.
		DropDownPreference localePref = findPreference(key);
		// Each preference receives its change callback.
		fontSizePref.setOnPreferenceChangeListener(fontSizeListener);
		emojiSizePref.setOnPreferenceChangeListener(emojiSizeListener);
		queryPref.setOnPreferenceChangeListener(queryListener);
		batteryPref.setOnPreferenceChangeListener(batteryListener);
		notificationPref.setOnPreferenceChangeListener(notificationListener);
		localePref.setOnPreferenceChangeListener(localeListener);
		key = activity.getResources().getString(R.string.settings_font_size);
		// With a stored text size of 14, the summary becomes the resource label, one space, then
		// 14.
		fontSizePref.setSummary(key + " " + prefStore.getTextSize());
		String msg = activity.getResources().getString(R.string.settings_emoji_size);
		Context storeContext = prefStore.context;
		String emojiKey = storeContext.getString(R.string.key_emoji_size);
		// The emoji size is read straight from the store's SharedPreferences, with a default
		// parsed from a string resource; a non-numeric resource throws NumberFormatException.
		int defaultEmojiSize = Integer.parseInt(storeContext.getString(R.string.default_emoji_size));
		emojiSizePref.setSummary(msg + " " + prefStore.preferences.getInt(emojiKey, defaultEmojiSize));

		// The switch mirrors the system's battery-optimization exemption, not the saved value, and
		// the store is overwritten to match.
		if (PermissionChecker.isBatteryOptimizationIgnored(activity)) {
			batteryPref.setChecked(true);
			prefStore.setBattery(true);
		} else {
			batteryPref.setChecked(false);
			prefStore.setBattery(false);
		}
		// Notification permission is a runtime permission only from Android 13 (TIRAMISU); on
		// older versions both the switch and the stored value are left as they were.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (PermissionChecker.hasNotificationPermission(activity)) {
				notificationPref.setChecked(true);
				prefStore.setNotifications(true);
			} else {
				notificationPref.setChecked(false);
				prefStore.setNotifications(false);
			}
		}
		mainLayout = rootView.findViewById(R.id.main);
		closeButton = rootView.findViewById(R.id.toolbar_close);
		closeButton.setOnClickListener(new CloseClickListener(5, this));
		// update UI
		AppUiUtils.styleLayout(activity, mainLayout, prefStore.isDarkTheme());
		AppUiUtils.styleButton(activity, closeButton, prefStore.isDarkTheme());
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		activity = getActivity();
		prefStore = new AppSettings(activity);
	}

	@Override
	public final void onCreatePreferences(String rootKey) {
		PreferenceController manager = preferenceManager;
		// preferenceManager comes from the base class and must already exist, which is why
		// super.onCreate has to run first.
		if (manager == null) throw new RuntimeException("This should be called after super.onCreate.");
		Context context = requireContext();
		// noCommit stays true through inflation and attach; any editor the manager collected is
		// applied once afterwards, then noCommit is cleared.
		manager.noCommit = true;
		PreferenceXmlInflater inflater = new PreferenceXmlInflater(context, manager);
		XmlResourceParser parser = context.getResources().getXml(R.xml.preferences);

		PreferenceGroup inflatedGroup;
		try {
			inflatedGroup = inflater.inflate(parser);
		} finally {
			// The parser is closed even when inflation throws.
			parser.close();
		}
		// The XML root must be a PreferenceScreen; any other root type fails this cast with
		// ClassCastException.
		PreferenceScreen inflatedScreen = (PreferenceScreen) inflatedGroup;
		Preference preference = inflatedScreen;
		manager.attach(preference);
		SharedPreferences.Editor editor = manager.editor;
		if (editor != null) editor.apply();
		manager.noCommit = false;
		// A non-null rootKey narrows the display to a nested screen; a key that is missing or
		// names a plain preference throws IllegalArgumentException.
		if (rootKey != null) {
			preference = inflatedScreen.findPreference(rootKey);
			if (!(preference instanceof PreferenceScreen))
				throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
		}
		PreferenceScreen screen = (PreferenceScreen) preference;
		// The current screen is replaced only by a different one, and the old screen gets onDetached()
		// first.
		if (screen != manager.preferenceScreen) {
			PreferenceGroup preferenceGroup = manager.preferenceScreen;
			if (preferenceGroup != null) preferenceGroup.onDetached();
			manager.preferenceScreen = screen;
			if (screen != null) {
				this.havePrefs = true;
				// Only after initialization is a rebuild requested, by sending message 1 to the
				// handler; the hasMessages check keeps repeated calls to a single queued message.
				if (initDone) {
					if (!handler.hasMessages(1)) handler.obtainMessage(1).sendToTarget();
				}
			}
		}
	}
}
