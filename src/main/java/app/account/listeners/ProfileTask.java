package app.account.listeners;

import android.view.LayoutInflater;
import android.view.View;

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
    public final int mode;
    public final EditProfileFragment fragment;

    public ProfileTask(EditProfileFragment profileFragment, int i) {
        this.mode = i;
        this.fragment = profileFragment;
    }

    @Override
    public final void run() {
        int i = this.mode;
        EditProfileFragment profileFragment = this.fragment;
        switch (i) {
            case 0:
                UserProfile profile = profileFragment.profile;
                ArrayList temp = new ArrayList(profileFragment.ageOptions.size());
                Iterator it = profileFragment.ageOptions.iterator();
                while (it.hasNext()) {
                    temp.add(((SpinnerOption) it.next()).label);
                }
                int value = temp.indexOf(profile.age);
                profileFragment.ageSpinner.setSelection(value);
                temp = new ArrayList(profileFragment.genderOptions.size());
                it = profileFragment.genderOptions.iterator();
                while (it.hasNext()) {
                    temp.add(((SpinnerOption) it.next()).label);
                }
                int value2 = temp.indexOf(profile.gender);
                profileFragment.genderSpinner.setSelection(value2);
                temp = new ArrayList(profileFragment.statusOptions.size());
                it = profileFragment.statusOptions.iterator();
                while (it.hasNext()) {
                    temp.add(((SpinnerOption) it.next()).label);
                }
                int value4 = temp.indexOf(profile.state);
                profileFragment.statusSpinner.setSelection(value4);
                temp = new ArrayList(profileFragment.countryOptions.size());
                it = profileFragment.countryOptions.iterator();
                while (it.hasNext()) {
                    temp.add(((SpinnerOption) it.next()).label);
                }
                int value6 = temp.indexOf(profile.country);
                profileFragment.countrySpinner.setSelection(value6);
                String text = profile.city;
                profileFragment.cityInput.setText(text);
                text = profile.phrase;
                profileFragment.textInput.setText(text);
                return;
            default:
                AccountActivity accountActivity = (AccountActivity) profileFragment.host;
                accountActivity.dismissDialogs();
                View dialogView = LayoutInflater.from(accountActivity.activity).inflate(R.layout.dialog_rules, null);
                MaterialButton acceptButton = dialogView.findViewById(R.id.accept_button);
                AppCompatImageView rulesIcon = dialogView.findViewById(R.id.rules_icon);
                AppUiUtils.tintDrawable(accountActivity.activity, rulesIcon.getDrawable(), accountActivity.session.isDarkTheme());
                acceptButton.setOnClickListener(new AccountMenuClickListener(accountActivity, 2));
                AlertDialog.Builder builder = new AlertDialog.Builder(accountActivity.activity, R.style.StyleDialogFull);
                builder.setView(dialogView);
                builder.setCancelable(false);
                accountActivity.rulesDialog = builder.create();
                accountActivity.rulesDialog.show();
                if (accountActivity.rulesDialog.getWindow() != null) {
                    accountActivity.rulesDialog.getWindow().setDimAmount(0.0f);
                    accountActivity.rulesDialog.getWindow().clearFlags(2);
                    accountActivity.rulesDialog.getWindow().setLayout(accountActivity.rootLayout.getWidth(), accountActivity.rootLayout.getHeight());
                    return;
                }
                return;
        }
    }
}
