/*
 * One click listener serves two account-screen buttons, chosen by kind, with owner being the
 * fragment that holds the button. Kind 3 reads the spinners and text inputs of an
 * EditProfileFragment, builds a new UserProfile and sends it through an ApiTask tagged with
 * SaveTag. Every other kind sends the host AccountActivity of a RegisterTwoFragment to the
 * validation screen.
 */
package app.ui;

import android.view.View;

import app.account.listeners.AccountActionCallbackAlt;
import app.account.listeners.EditProfileFragment;
import app.account.listeners.RegisterTwoFragment;
import app.account.listeners.SpinnerOption;
import app.libs.ActionRunnerCallback;
import app.model.UserProfile;
import app.playback.ApiTask;
import app.tags.SaveTag;

import chat.amor.account.AccountActivity;

/**
 * "Next"/"save" buttons of the account screen. Kind 3: the edit-profile save, which sends the chosen values to
 * data_save.php. Kind 4: registration step two, which goes on to the validation screen.
 */
public final class NextClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;

    public NextClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                EditProfileFragment fragment = (EditProfileFragment) owner;
                AccountActivity activity = (AccountActivity) fragment.host;
                UserProfile profile = fragment.profile;
                // The spinners hold SpinnerOption rows; storedValue is the value the server stores.
                String age = ((SpinnerOption) fragment.ageOptions.get(fragment.ageSpinner.getSelectedItemPosition())).storedValue;
                String gender = ((SpinnerOption) fragment.genderOptions.get(fragment.genderSpinner.getSelectedItemPosition())).storedValue;
                String state = ((SpinnerOption) fragment.statusOptions.get(fragment.statusSpinner.getSelectedItemPosition())).storedValue;
                String country = ((SpinnerOption) fragment.countryOptions.get(fragment.countrySpinner.getSelectedItemPosition())).storedValue;
                // A null Editable becomes an empty string; the text is trimmed before it is sent.
                String city = fragment.cityInput.getText() == null ? "" : fragment.cityInput.getText().toString().trim();
                String text = fragment.textInput.getText() == null ? "" : fragment.textInput.getText().toString().trim();
                // Nick and password come from the activity's session, while status, email, signup
                // date and likes are carried over from the loaded profile; the arguments must
                // follow the constructor's order (nick, status, country, city, gender, age, state,
                // text...), or values land in the wrong fields.
                UserProfile changed = new UserProfile(activity.session.getNick(), profile.status, country, city, gender, age,
                        state, text, activity.session.getPassword(), profile.email, profile.signupDate, profile.likes);
                ActionRunnerCallback request = new ActionRunnerCallback(11, 0);
                request.listener = new AccountActionCallbackAlt(activity, 2);
                // The single array element is the profile to save; the reply reaches the
                // AccountActionCallbackAlt set on the request.
                new ApiTask(request, new SaveTag()).execute(new UserProfile[]{changed});
                break;
            }
            // Covers kind 4 and any other value; the owner must then be a RegisterTwoFragment, or
            // the cast throws.
            default:
                ((AccountActivity) ((RegisterTwoFragment) owner).host).showFragment("VALIDATE_FRAGMENT");
                break;
        }
    }
}
