/*
 * Runnable that the edit fragment posts to the UI thread, with two behaviours picked by mode. Mode
 * 0 copies the fragment's profile into the form: for each of the four spinners it lists the
 * options' stored values in order and selects the index of the profile's value, then fills the
 * city and phrase inputs. Any other mode builds the full-screen, non-dimmed rules dialog and
 * stores it on the host AccountActivity. Both paths read fields that
 * EditProfileFragment.onViewCreated sets up.
 */
package app.account.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import chat.amor.R;
import chat.amor.account.AccountActivity;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Iterator;

import util.AppUiUtils;
import app.model.UserProfile;

public final class ProfileTask implements Runnable {
    /**
     * 0 fills the form; every other value, in practice 1, shows the rules dialog.
     */
    public final int mode;
    public final EditProfileFragment fragment;

    public ProfileTask(EditProfileFragment profileFragment, int mode) {
        this.mode = mode;
        this.fragment = profileFragment;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        EditProfileFragment profileFragment = this.fragment;
        switch (mode) {
            case 0:
                UserProfile profile = profileFragment.profile;
                // Stored values are collected in option order so that indexOf returns the spinner
                // position directly. Matching uses equals, so case and type must agree exactly,
                // and a value not in the list gives -1.
                ArrayList storedValues = new ArrayList(profileFragment.ageOptions.size());
                Iterator it = profileFragment.ageOptions.iterator();
                while (it.hasNext()) {
                    storedValues.add(((SpinnerOption) it.next()).storedValue);
                }
                int agePosition = storedValues.indexOf(profile.age);
                profileFragment.ageSpinner.setSelection(agePosition);
                storedValues = new ArrayList(profileFragment.genderOptions.size());
                it = profileFragment.genderOptions.iterator();
                while (it.hasNext()) {
                    storedValues.add(((SpinnerOption) it.next()).storedValue);
                }
                int genderPosition = storedValues.indexOf(profile.gender);
                profileFragment.genderSpinner.setSelection(genderPosition);
                storedValues = new ArrayList(profileFragment.statusOptions.size());
                it = profileFragment.statusOptions.iterator();
                while (it.hasNext()) {
                    storedValues.add(((SpinnerOption) it.next()).storedValue);
                }
                int statusPosition = storedValues.indexOf(profile.state);
                profileFragment.statusSpinner.setSelection(statusPosition);
                storedValues = new ArrayList(profileFragment.countryOptions.size());
                it = profileFragment.countryOptions.iterator();
                while (it.hasNext()) {
                    storedValues.add(((SpinnerOption) it.next()).storedValue);
                }
                int countryPosition = storedValues.indexOf(profile.country);
                profileFragment.countrySpinner.setSelection(countryPosition);
                // City and phrase are copied as-is, with no lookup, since they are free-text
                // inputs.
                profileFragment.cityInput.setText(profile.city);
                profileFragment.textInput.setText(profile.phrase);
                return;
            default:
                // Other dialogs are dismissed first so the rules dialog is the only one shown. The
                // layout is inflated with no parent because the dialog supplies its own window.
                // Its accept button is handled by AccountMenuClickListener with index 2.
                AccountActivity accountActivity = (AccountActivity) profileFragment.host;
                accountActivity.dismissDialogs();
                View dialogView = LayoutInflater.from(accountActivity.activity).inflate(R.layout.dialog_rules, null);
                MaterialButton acceptButton = dialogView.findViewById(R.id.accept_button);
                AppCompatImageView rulesIcon = dialogView.findViewById(R.id.rules_icon);
                AppUiUtils.tintDrawable(accountActivity.activity, rulesIcon.getDrawable(), accountActivity.session.isDarkTheme());
                acceptButton.setOnClickListener(new AccountMenuClickListener(accountActivity, 2));
                AlertDialog.Builder builder = new AlertDialog.Builder(accountActivity.activity, R.style.StyleDialogFull);
                builder.setView(dialogView);
                // Non-cancelable, so the back key does not close the dialog.
                builder.setCancelable(false);
                accountActivity.rulesDialog = builder.create();
                accountActivity.rulesDialog.show();
                // Window changes are made after show(), once the window exists. Dimming is turned
                // off, and the dialog is sized to the activity root layout's current measured
                // width and height.
                if (accountActivity.rulesDialog.getWindow() != null) {
                    accountActivity.rulesDialog.getWindow().setDimAmount(0.0f);
                    accountActivity.rulesDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    accountActivity.rulesDialog.getWindow().setLayout(accountActivity.rootLayout.getWidth(), accountActivity.rootLayout.getHeight());
                    return;
                }
                return;
        }
    }
}
