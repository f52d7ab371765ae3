/*
 * Edit form for the signed-in account's profile. onCreate takes the activity and the account from
 * AccountActivity. onViewCreated finds the form, then fills the gender, age, status and country
 * spinners with SpinnerOption lists, whose order is the spinner order. It then preselects the
 * profile's values through ProfileTask mode 0 when the status is "usuario", tints the icons and
 * shows the rules dialog through ProfileTask mode 1 on the first four visits. It finishes with a
 * non-cancelable prompt for profiles whose status is "new". ProfileTask reads the option lists,
 * spinners and inputs directly, so they must exist before it runs.
 */
package app.account.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.BaseFragment;
import androidx.fragment.app.FragmentActivity;

import chat.amor.R;
import chat.amor.account.AccountActivity;

import java.util.ArrayList;

import prefs.AppSettings;
import app.ui.NextClickListener;
import util.AppUiUtils;
import dialogs.DialogBuilder;
import app.model.UserProfile;
import androidx.core.content.ContextCompat;
import chat.menu.RoomListAdapter;
import app.options.OptionsHelper;

public class EditProfileFragment extends BaseFragment {

    /**
     * Built when the fragment is created and attached to the save view in onViewCreated; the index
     * 3 selects its behaviour inside NextClickListener.
     */
    public final NextClickListener saveListener = new NextClickListener(3, this);

    /**
     * Each list holds SpinnerOption entries in spinner order. ProfileTask maps a profile value to
     * a spinner position by the index of the matching storedValue.
     */
    public ArrayList countryOptions, ageOptions, genderOptions, statusOptions;
    public AppCompatSpinner ageSpinner, genderSpinner, statusSpinner, countrySpinner;
    public AppCompatImageView genderImage, ageImage, statusImage, countryImage, cityImage, textImage;
    public AppCompatEditText cityInput, textInput;
    public LinearLayout editMain;

    public FragmentActivity activity;
    public AccountHost host;
    /**
     * Taken from AccountActivity.account in onCreate. onViewCreated reads profile.status without a
     * null check, so the account must be set before the view is created.
     */
    public UserProfile profile;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        editMain = view.findViewById(R.id.edit_main);
        ageSpinner = view.findViewById(R.id.userAge);
        genderSpinner = view.findViewById(R.id.userGender);
        countrySpinner = view.findViewById(R.id.userCountry);
        statusSpinner = view.findViewById(R.id.userStatus);
        cityInput = view.findViewById(R.id.userCity);
        textInput = view.findViewById(R.id.userText);

        view.findViewById(R.id.save).setOnClickListener(saveListener);

        // Gender positions are 0 for the anonymous entry, then 1 for "Hombre" and 2 for "Mujer".
        // Stored values are fixed strings, and only the shown text comes from resources.
        genderOptions = new ArrayList();
        genderOptions.add(new SpinnerOption("Anonimo", getResources().getString(R.string.array_anonymous)));
        genderOptions.add(new SpinnerOption("Hombre", getResources().getString(R.string.array_male)));
        genderOptions.add(new SpinnerOption("Mujer", getResources().getString(R.string.array_female)));

        RoomListAdapter genderAdapter = new RoomListAdapter(this, genderOptions);
        genderSpinner.setAdapter(genderAdapter);

        // The anonymous entry sits at 0, ages 18 through 60 take positions 1 to 43, with the same
        // string given as both arguments, and "+60" is last at 44. For example, age "25" lands at
        // position 8.
        ageOptions = new ArrayList();
        ageOptions.add(new SpinnerOption("Anonimo", getResources().getString(R.string.array_anonymous)));
        OptionsHelper.addOption("18", "18", ageOptions);
        OptionsHelper.addOption("19", "19", ageOptions);
        OptionsHelper.addOption("20", "20", ageOptions);
        OptionsHelper.addOption("21", "21", ageOptions);
        OptionsHelper.addOption("22", "22", ageOptions);
        OptionsHelper.addOption("23", "23", ageOptions);
        OptionsHelper.addOption("24", "24", ageOptions);
        OptionsHelper.addOption("25", "25", ageOptions);
        OptionsHelper.addOption("26", "26", ageOptions);
        OptionsHelper.addOption("27", "27", ageOptions);
        OptionsHelper.addOption("28", "28", ageOptions);
        OptionsHelper.addOption("29", "29", ageOptions);
        OptionsHelper.addOption("30", "30", ageOptions);
        OptionsHelper.addOption("31", "31", ageOptions);
        OptionsHelper.addOption("32", "32", ageOptions);
        OptionsHelper.addOption("33", "33", ageOptions);
        OptionsHelper.addOption("34", "34", ageOptions);
        OptionsHelper.addOption("35", "35", ageOptions);
        OptionsHelper.addOption("36", "36", ageOptions);
        OptionsHelper.addOption("37", "37", ageOptions);
        OptionsHelper.addOption("38", "38", ageOptions);
        OptionsHelper.addOption("39", "39", ageOptions);
        OptionsHelper.addOption("40", "40", ageOptions);
        OptionsHelper.addOption("41", "41", ageOptions);
        OptionsHelper.addOption("42", "42", ageOptions);
        OptionsHelper.addOption("43", "43", ageOptions);
        OptionsHelper.addOption("44", "44", ageOptions);
        OptionsHelper.addOption("45", "45", ageOptions);
        OptionsHelper.addOption("46", "46", ageOptions);
        OptionsHelper.addOption("47", "47", ageOptions);
        OptionsHelper.addOption("48", "48", ageOptions);
        OptionsHelper.addOption("49", "49", ageOptions);
        OptionsHelper.addOption("50", "50", ageOptions);
        OptionsHelper.addOption("51", "51", ageOptions);
        OptionsHelper.addOption("52", "52", ageOptions);
        OptionsHelper.addOption("53", "53", ageOptions);
        OptionsHelper.addOption("54", "54", ageOptions);
        OptionsHelper.addOption("55", "55", ageOptions);
        OptionsHelper.addOption("56", "56", ageOptions);
        OptionsHelper.addOption("57", "57", ageOptions);
        OptionsHelper.addOption("58", "58", ageOptions);
        OptionsHelper.addOption("59", "59", ageOptions);
        OptionsHelper.addOption("60", "60", ageOptions);
        ageOptions.add(new SpinnerOption("+60", "+60"));

        RoomListAdapter ageAdapter = new RoomListAdapter(this, ageOptions);
        ageSpinner.setAdapter(ageAdapter);

        // Eight status entries at positions 0 to 7. A profile state must equal one of these stored
        // strings exactly, including the "/a" suffixes, to be preselected.
        statusOptions = new ArrayList();
        statusOptions.add(new SpinnerOption("Anonimo", getResources().getString(R.string.array_anonymous)));
        statusOptions.add(new SpinnerOption("Soltero/a", getResources().getString(R.string.array_status_single)));
        statusOptions.add(new SpinnerOption("Buscando Algo", getResources().getString(R.string.array_status_finding)));
        statusOptions.add(new SpinnerOption("En Pareja", getResources().getString(R.string.array_status_couple)));
        statusOptions.add(new SpinnerOption("Casado/a", getResources().getString(R.string.array_status_married)));
        statusOptions.add(new SpinnerOption("Separado/a", getResources().getString(R.string.array_status_separated)));
        statusOptions.add(new SpinnerOption("Divorciado/a", getResources().getString(R.string.array_status_divorced)));
        statusOptions.add(new SpinnerOption("Viudo/a", getResources().getString(R.string.array_status_widower)));

        RoomListAdapter statusAdapter = new RoomListAdapter(this, statusOptions);
        statusSpinner.setAdapter(statusAdapter);

        // Thirty-three entries: the anonymous one plus 32 countries. The order is mostly
        // alphabetical but not fully ("Canada" follows "Chile"). Positions follow insertion order,
        // so inserting an entry shifts every later position. Matching is exact: "Mexico" has no
        // accent, while "España" keeps its ñ.
        countryOptions = new ArrayList();
        countryOptions.add(new SpinnerOption("Anonimo", getResources().getString(R.string.array_anonymous)));
        countryOptions.add(new SpinnerOption("Alemania", getResources().getString(R.string.country_alemania)));
        countryOptions.add(new SpinnerOption("Argentina", getResources().getString(R.string.country_argentina)));
        countryOptions.add(new SpinnerOption("Australia", getResources().getString(R.string.country_australia)));
        countryOptions.add(new SpinnerOption("Bolivia", getResources().getString(R.string.country_bolivia)));
        countryOptions.add(new SpinnerOption("Brasil", getResources().getString(R.string.country_brasil)));
        countryOptions.add(new SpinnerOption("Chile", getResources().getString(R.string.country_chile)));
        countryOptions.add(new SpinnerOption("Canada", getResources().getString(R.string.country_canada)));
        countryOptions.add(new SpinnerOption("Colombia", getResources().getString(R.string.country_colombia)));
        countryOptions.add(new SpinnerOption("Costa Rica", getResources().getString(R.string.country_costa_rica)));
        countryOptions.add(new SpinnerOption("Cuba", getResources().getString(R.string.country_cuba)));
        countryOptions.add(new SpinnerOption("Republica Dominicana", getResources().getString(R.string.country_dominicana)));
        countryOptions.add(new SpinnerOption("Ecuador", getResources().getString(R.string.country_ecuador)));
        countryOptions.add(new SpinnerOption("El Salvador", getResources().getString(R.string.country_el_salvador)));
        countryOptions.add(new SpinnerOption("España", getResources().getString(R.string.country_espana)));
        countryOptions.add(new SpinnerOption("Francia", getResources().getString(R.string.country_francia)));
        countryOptions.add(new SpinnerOption("Guatemala", getResources().getString(R.string.country_guatemala)));
        countryOptions.add(new SpinnerOption("Honduras", getResources().getString(R.string.country_honduras)));
        countryOptions.add(new SpinnerOption("Israel", getResources().getString(R.string.country_israel)));
        countryOptions.add(new SpinnerOption("Italia", getResources().getString(R.string.country_italia)));
        countryOptions.add(new SpinnerOption("Marruecos", getResources().getString(R.string.country_marruecos)));
        countryOptions.add(new SpinnerOption("Mexico", getResources().getString(R.string.country_mexico)));
        countryOptions.add(new SpinnerOption("Nicaragua", getResources().getString(R.string.country_nicaragua)));
        countryOptions.add(new SpinnerOption("Panama", getResources().getString(R.string.country_panama)));
        countryOptions.add(new SpinnerOption("Paraguay", getResources().getString(R.string.country_paraguay)));
        countryOptions.add(new SpinnerOption("Peru", getResources().getString(R.string.country_peru)));
        countryOptions.add(new SpinnerOption("Portugal", getResources().getString(R.string.country_portugal)));
        countryOptions.add(new SpinnerOption("Puerto Rico", getResources().getString(R.string.country_puerto_rico)));
        countryOptions.add(new SpinnerOption("Reino Unido", getResources().getString(R.string.country_reino_unido)));
        countryOptions.add(new SpinnerOption("Turquia", getResources().getString(R.string.country_turquia)));
        countryOptions.add(new SpinnerOption("USA", getResources().getString(R.string.country_usa)));
        countryOptions.add(new SpinnerOption("Uruguay", getResources().getString(R.string.country_uruguay)));
        countryOptions.add(new SpinnerOption("Venezuela", getResources().getString(R.string.country_venezuela)));

        RoomListAdapter countryAdapter = new RoomListAdapter(this, countryOptions);
        countrySpinner.setAdapter(countryAdapter);

        // Comparing case-insensitively, so "Usuario" also triggers the task, and a null status
        // skips it. Since onViewCreated runs on the UI thread, runOnUiThread runs the task at
        // once, after all four adapters are set.
        if (profile.status != null && profile.status.equalsIgnoreCase("usuario"))
            activity.runOnUiThread(new ProfileTask(this, 0));

        genderImage = view.findViewById(R.id.userGender_image);
        ageImage = view.findViewById(R.id.userAge_image);
        statusImage = view.findViewById(R.id.userStatus_image);
        countryImage = view.findViewById(R.id.userCountry_image);
        cityImage = view.findViewById(R.id.userCity_image);
        textImage = view.findViewById(R.id.userText_image);

        // A fresh settings object; isDarkTheme is read again for each icon and for the background.
        AppSettings session = new AppSettings(activity);
        AppUiUtils.tintDrawable(activity, genderImage.getDrawable(), session.isDarkTheme());
        AppUiUtils.tintDrawable(activity, ageImage.getDrawable(), session.isDarkTheme());
        AppUiUtils.tintDrawable(activity, statusImage.getDrawable(), session.isDarkTheme());
        AppUiUtils.tintDrawable(activity, countryImage.getDrawable(), session.isDarkTheme());
        AppUiUtils.tintDrawable(activity, cityImage.getDrawable(), session.isDarkTheme());
        AppUiUtils.tintDrawable(activity, textImage.getDrawable(), session.isDarkTheme());

        editMain.setBackgroundColor(ContextCompat.getColor(activity,
                session.isDarkTheme() ? R.color.colorBackgroundDark : R.color.colorWhite));

        // The rules dialog is shown on the first four visits only
        if (session.getProfileRulesCount() < 4) {
            // The counter stored under key_profile_rules goes up by one before the dialog shows.
            // For example, a stored 3 becomes 4, the dialog shows, and on the next visit 4 < 4
            // fails. apply writes the preference in the background.
            int rulesCount = session.getProfileRulesCount() + 1;
            session.preferences.edit().putInt(session.context.getString(R.string.key_profile_rules), rulesCount).apply();
            activity.runOnUiThread(new ProfileTask(this, 1));
        }

        // The constant is the receiver, so a null status compares false rather than throwing. The
        // prompt is non-cancelable, so its accept button, handled by DialogActionListener with
        // index 6, is the way out.
        if ("new".equalsIgnoreCase(profile.status)) {
            AccountActivity accountActivity = (AccountActivity) host;
            accountActivity.dismissDialogs();
            DialogBuilder dialogBuilder = new DialogBuilder(accountActivity.activity);
            dialogBuilder.setMessage(accountActivity.getResources().getString(R.string.account_need_complete));
            dialogBuilder.setCancelable(false);
            dialogBuilder.background = AppUiUtils.dialogBackground(accountActivity.activity, accountActivity.isDark);
            dialogBuilder.setPositiveButton(accountActivity.getResources().getString(R.string.accept), new DialogActionListener(accountActivity, 6));
            accountActivity.infoDialog = dialogBuilder.create();
            accountActivity.infoDialog.show();
        }
    }

    /**
     * A failed host cast finishes the activity; the account is then read through the same activity
     * as an AccountActivity.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        if (activity == null) called = true;
        try {
            host = (AccountHost) activity;
        } catch (Exception e) {
            activity.finish();
        }
        AccountActivity accountActivity = (AccountActivity) host;
        profile = accountActivity.account;
    }

    /**
     * attachToRoot is false because the fragment manager attaches the inflated form to the
     * container.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit, container, false);
    }
}
