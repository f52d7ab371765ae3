/*
 * Account screen that shows login, registration, validation, profile edit or account fragments in
 * one container through FragmentNavigator. onCreate picks the first fragment from the stored login
 * state and the status of the account passed in the intent, and builds a Google sign-in client
 * whose options add the email scope. Fragment switches and the outcomes of account requests reach
 * the screen through runStep, posted to the UI thread by UiStepRunnable, and each result hides the
 * progress overlay before a colored snackbar reports it. Dialogs are kept in fields so
 * dismissDialogs can close any that are showing before a new one opens, and goBack decides whether
 * leaving is allowed and what result is returned.
 */
package chat.amor.account;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.account.listeners.AccountHost;
import app.account.listeners.AccountMenuClickListener;
import app.account.listeners.AccountFragment;
import app.account.listeners.EditProfileFragment;
import app.account.listeners.LoginFragment;
import app.account.listeners.ProgressActionCallback;
import app.account.listeners.RegisterOneFragment;
import app.account.listeners.RegisterTwoFragment;
import app.account.listeners.ValidateFragment;
import app.base.TaskContext;
import app.playback.ApiTask;
import app.session.AccountSession;
import app.account.listeners.ProfileListener;

import auth.GoogleAuthClient;

import chat.amor.Chatsi;
import chat.amor.R;
import chat.amor.gallery.ActivityGallery;

import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import util.SnackbarAndLists;
import com.google.android.gms.internal.measurement.HolderCallback;
import com.google.android.material.button.MaterialButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import compat.SelectionHolder;

import app.media.UploadItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import util.LocaleHelper;

import login.LoginTask;

import app.model.UserProfile;

import navigation.FragmentNavigator;

import androidx.activity.result.contract.ActivityResultContracts;

import prefs.AppSettings;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import storage.FileHelper;

import util.AppUiUtils;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class AccountActivity extends AppCompatActivity implements AccountHost {

    // Passed as the last SnackbarAndLists argument in the onCreate and goBack messages.
    public static final int DEFAULT_TYPE = 0;

    // Request code that onRequestPermissionsResult reacts to.
    private static final int REQUEST_GALLERY_PERMISSION = 1;

    // Request code for the gallery activity, matched again in onActivityResult.
    private static final int PICK_IMAGE = 1234;

    public RelativeLayout rootLayout;

    public FrameLayout fragmentContainer;

    public FrameLayout progressContainer;
    public AppCompatTextView progressText;
    public ProgressBar progressBar;

    public AppCompatTextView toolbarTitle;
    public MaterialButton closeButton;

    // The two bottom sheets and seven alert dialogs below are all closed by dismissDialogs.
    public BottomSheetDialog optionsMenuDialog;
    public BottomSheetDialog passwordDialog;

    public AlertDialog permissionDialog;
    public AlertDialog deleteDialog;

    public AlertDialog recoverDialog;
    public AlertDialog confirmDialog;
    public AlertDialog resendDialog;
    public AlertDialog rulesDialog;
    public AlertDialog infoDialog;

    public AppSettings session;
    // Read from the "my.account" extra; null when the intent does not carry it. Its status drives
    // the start fragment and goBack.
    public UserProfile account;

    public boolean isDark;
    public boolean openedFromChat;
    // From the "account.validation" extra; a logged-out user then starts on the validation
    // fragment instead of login.
    public boolean validationRequested;

    public AccountActivity activity;
    public FragmentNavigator navigator;

    public ProfileListener profileListener;

    public GoogleAuthClient googleClient;

    public final HolderCallback resultLauncher = new HolderCallback(
            this, new ActivityResultContracts.StartActivityForResult()
    );

    public String prefilledEmail = "";

    @Override
    public final void attachBaseContext(Context newBase) {
        // The key strings are read through the application context, since the wrapped context does
        // not exist yet.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(newBase);
        Context applicationContext = newBase.getApplicationContext();
        Locale locale = new Locale(sharedPreferences.getString(
                applicationContext.getString(R.string.key_locale), applicationContext.getString(R.string.default_locale)
        ));

        // newBase is wrapped before super, so every resource this activity loads uses the stored
        // locale.
        super.attachBaseContext(LocaleHelper.wrap(newBase, locale));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled results, such as leaving the picker with back, are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == PICK_IMAGE) {
            // The picked file comes as an UploadItem in the "file.item" extra.
            UploadItem item = data.getParcelableExtra("file.item");
            String path = FileHelper.getPath(activity, item.uri);

            // A uri that gives no file path shows an error and nothing is uploaded.
            if (path == null || path.isEmpty()) {
                new SnackbarAndLists(activity, rootLayout, getResources().getString(R.string.alert_error_ocurred), R.color.colorRed, -1);
                return;
            }

            // Step 19 starts the upload on the UI thread.
            runOnUiThread(new androidx.appcompat.widget.UiStepRunnable(this, 19, item));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set first because the helpers below take it as their context.
        activity = this;

        //get preferences
        session = new AppSettings(activity);
        // The theme is chosen and set before setContentView, so the layout is inflated with the
        // dark or light style.
        isDark = session.isDarkTheme();

        Chatsi.applyNightMode(this, isDark);

        setTheme(isDark ? R.style.AppThemeDark : R.style.AppTheme);
        setContentView(R.layout.activity_account);

        rootLayout = findViewById(R.id.main);

        toolbarTitle = findViewById(R.id.toolbar_title);
        closeButton = findViewById(R.id.toolbar_close);

        fragmentContainer = findViewById(R.id.fragment_content);

        progressContainer = findViewById(R.id.progress_content);
        progressText = findViewById(R.id.progress_text);
        progressBar = findViewById(R.id.progress);

        navigator = new FragmentNavigator(this, fragmentContainer);

        // Kind 0 of AccountMenuClickListener handles the close button.
        closeButton.setOnClickListener(new AccountMenuClickListener(this, 0));

        if (getIntent() != null) {
            account = getIntent().getParcelableExtra("my.account");
            getIntent().getBooleanExtra("account.chat", false);
            validationRequested = getIntent().getBooleanExtra("account.validation", false);
        }

        // Logged in: a null account or a null or unrecognized status shows loading, "ban" shows
        // account_response3, "new" opens the edit fragment and "usuario" the account fragment.
        // Logged out: validation or login.
        if (session.isLoggedIn()) {
            if (account == null) {

                //error, cerrar
                showLoadingAndFinish();
                // finish runs at once here, while the other error branches leave it to the delayed
                // step.
                finish();

            } else if (account.status == null) {

                showLoadingAndFinish();
                new SnackbarAndLists(activity, rootLayout, "Error 0", R.color.colorRed, DEFAULT_TYPE);

            } else if (account.status.equalsIgnoreCase("ban")) {

                showLoadingAndFinish();
                new SnackbarAndLists(activity, rootLayout, getResources().getString(R.string.account_response3), R.color.colorRed, DEFAULT_TYPE);

            } else if (account.status.equalsIgnoreCase("new")) {

                showFragment("EDIT_FRAGMENT");

            } else if (account.status.equalsIgnoreCase("usuario")) {

                showFragment("ACCOUNT_FRAGMENT");

            } else {

                showLoadingAndFinish();
                new SnackbarAndLists(activity, rootLayout, "Error 0", R.color.colorRed, DEFAULT_TYPE);
            }

        } else {
            // For example, a logged-out user with "account.validation" true lands on
            // VALIDATE_FRAGMENT.
            showFragment(validationRequested ? "VALIDATE_FRAGMENT" : "LOGIN_FRAGMENT");
        }

        if (AppUiUtils.supportsTransitions()) {
            overridePendingTransition(R.anim.a_enter_h, R.anim.nothing);
        }

        // The close button is styled for the current theme after the content view exists.
        AppUiUtils.styleButton(activity, closeButton, this.session.isDarkTheme());

        // rebuilds the default sign-in options for the sign-in client
        GoogleSignInOptions options = GoogleSignInOptions.DEFAULT_SIGN_IN;
        new HashSet();
        new HashMap();

        FileHelper.checkNotNull(options);
        // Copying into a new set lets the email scope be added without touching the scopes of
        // DEFAULT_SIGN_IN.
        HashSet scopes = new HashSet(options.scopes);
        boolean serverAuthCodeRequested = options.serverAuthCodeRequested;
        boolean forceCodeForRefreshToken = options.forceCodeForRefreshToken;
        boolean idTokenRequested = options.idTokenRequested;
        String serverClientId = options.serverClientId;
        Account signInAccount = options.account;
        String hostedDomain = options.hostedDomain;

        // Extensions are rebuilt into a map for the new options object.
        HashMap extensions = GoogleSignInOptions.extensionMap(options.extensions);
        String logSessionId = options.logSessionId;
        scopes.add(GoogleSignInOptions.SCOPE_EMAIL);

        // When the games scope is present, the games-lite scope is dropped.
        if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES)) {
            Scope scope = GoogleSignInOptions.SCOPE_GAMES_LITE;

            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }

        // The email scope was added just above, so scopes is never empty here and the openid scope
        // is added whenever an ID token is requested.
        if (idTokenRequested && (signInAccount == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.SCOPE_OPENID);
        }

        // The scope set becomes a list, so the order in which scopes are passed follows set
        // iteration.
        googleClient = new GoogleAuthClient(
                this,
                new GoogleSignInOptions(3, new ArrayList(scopes), signInAccount, idTokenRequested, serverAuthCodeRequested,
                        forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId)
        );
    }

    public final void showRules() {
        // Other dialogs are closed first so the rules dialog is the only one showing.
        dismissDialogs();

        // Counts how many times the rules were shown, e.g. a stored 2 becomes 3.
        int count = session.getProfileRulesCount() + 1;

        session.preferences.edit().putInt(session.context.getString(R.string.key_profile_rules), count).apply();

        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_rules, null);

        AppCompatImageView image = layout.findViewById(R.id.rules_icon);
        MaterialButton button = layout.findViewById(R.id.accept_button);

        AppUiUtils.tintDrawable(activity, image.getDrawable(), this.session.isDarkTheme());

        // Kind 1 of AccountMenuClickListener handles the accept button.
        button.setOnClickListener(new AccountMenuClickListener(this, 1));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.StyleDialogFull);

        builder.setView(layout);
        // Not cancelable, so back presses and outside taps leave it open.
        builder.setCancelable(false);

        rulesDialog = builder.create();
        rulesDialog.show();

        // The window is adjusted after show(); dimming is removed and the dialog is sized to the
        // root layout to cover the screen.
        if (rulesDialog.getWindow() != null) {
            rulesDialog.getWindow().setDimAmount(0);
            rulesDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            rulesDialog.getWindow().setLayout(rootLayout.getWidth(), rootLayout.getHeight());
        }
    }

    public final void openGallery() {
        // Reset before the gallery opens.
        SelectionHolder.current = "";

        Activity activity = new WeakReference<>(this).get();

        if (activity != null) {
            // The pick comes back to onActivityResult under PICK_IMAGE.
            activity.startActivityForResult(new Intent(activity, ActivityGallery.class), PICK_IMAGE);
        }
    }

    // Returns true below API 23, when the activity is null, or when no permissions are given.
    // Otherwise it returns false on the first permission that is not granted.
    public static boolean hasPermissions(AccountActivity activity, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) return false;
            }
        }
        return true;
    }

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only uiMode is kept from the override; all other fields are replaced by the base
        // context's configuration, so the wrapped locale survives while the night mode is still
        // applied.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }

        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final void onBackPressed() {
        // Any failure while going back, such as a null currentTag or account, simply closes the
        // screen.
        try {
            goBack();
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_GALLERY_PERMISSION) {
            // A denial returns to the account fragment; an empty result array falls to the else
            // branch and opens the gallery.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                try {
                    showFragment("ACCOUNT_FRAGMENT");
                } catch (Exception e) {
                    finish();
                }
            } else {
                openGallery();
            }
        }
    }

    public final void dismissDialogs() {
        if (optionsMenuDialog != null && optionsMenuDialog.isShowing()) {
            optionsMenuDialog.dismiss();
        }

        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }

        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }

        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }

        if (recoverDialog != null && recoverDialog.isShowing()) {
            recoverDialog.dismiss();
        }

        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        if (resendDialog != null && resendDialog.isShowing()) {
            resendDialog.dismiss();
        }

        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }

        if (rulesDialog != null && rulesDialog.isShowing()) {
            rulesDialog.dismiss();
        }
    }

    public final void goBack() {
        if (((String) navigator.currentTag).equalsIgnoreCase("EDIT_FRAGMENT")) {
            // A profile still in status "new" cannot leave the edit fragment; any other status
            // returns to the account fragment.
            if (account.status.equalsIgnoreCase("new")) {
                new SnackbarAndLists(activity, rootLayout, getResources().getString(R.string.account_need_complete), R.color.colorRed, DEFAULT_TYPE);
            } else {
                showFragment("ACCOUNT_FRAGMENT");
            }
        } else if (((String) navigator.currentTag).equalsIgnoreCase("ACCOUNT_FRAGMENT")) {
            // setResult is called before finish so the "account.login" flag reaches the caller.
            if (session.isLoggedIn()) {
                Intent intent = new Intent();

                intent.putExtra("account.login", true);

                setResult(RESULT_OK, intent);
            }

            // The Google client is signed out on every path that closes the screen.
            googleClient.signOut();

            finish();

            if (AppUiUtils.supportsTransitions()) {
                overridePendingTransition(R.anim.nothing, R.anim.a_exit_h);
            }
        } else {
            googleClient.signOut();

            finish();

            if (AppUiUtils.supportsTransitions()) {
                overridePendingTransition(R.anim.nothing, R.anim.a_exit_h);
            }
        }
    }

    public final void showLoadingAndFinish() {
        // The overlay is shown without its text.
        setProgressVisible(true, false);
        // Runs UiActionRunnable kind 17 on this activity 1500 ms later, on the looper of the
        // calling thread.
        new Handler().postDelayed(new androidx.activity.UiActionRunnable(17, this), 1500);
    }

    public final void hideKeyboard() {
        try {
            if (rootLayout != null) {
                // Uses the root layout's window token; any failure while hiding is ignored.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
                }
            }
        } catch (Exception ignored) {}
    }

    public final void setProgressVisible(boolean visible, boolean show) {
        if (visible) {
            progressContainer.setVisibility(View.VISIBLE);
            // With visible true and show false, the text keeps whatever visibility it had.
            if (show) {
                progressText.setVisibility(View.VISIBLE);
            }
        } else {
            progressContainer.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);

            // Hiding resets the bar to indeterminate at 0, ready for the next use.
            progressBar.setIndeterminate(true);
            progressBar.setProgress(0);
        }
    }

    // All fragment switches go through step 20; runOnUiThread runs it at once when already on the
    // UI thread.
    public final void showFragment(String tag) { runOnUiThread(new androidx.appcompat.widget.UiStepRunnable(this, 20, tag)); }

    /**
     * The account screen's UI steps (androidx.appcompat.widget.UiStepRunnable kinds): 19 uploads the picked picture,
     * 20 shows the fragment of a tag; the others show a request's result: 11 delete account, 14 validate,
     * 15 resend code, 16 recover, 17 upload picture, 18 delete picture, 21 save profile, 23 change password.
     */
    public final void runStep(int kind, Object payload) {
        if (kind == 20) {
            String tag = (String) payload;
            Fragment fragment;
            int title;
            if (tag.equals("LOGIN_FRAGMENT")) {
                fragment = new LoginFragment();
                title = R.string.login_login;
            } else if (tag.equals("REGISTER_ONE_FRAGMENT")) {
                fragment = new RegisterOneFragment();
                title = R.string.login_register;
            } else if (tag.equals("REGISTER_TWO_FRAGMENT")) {
                fragment = new RegisterTwoFragment();
                title = R.string.login_register;
            } else if (tag.equals("VALIDATE_FRAGMENT")) {
                fragment = new ValidateFragment();
                title = R.string.login_validation;
            } else if (tag.equals("EDIT_FRAGMENT")) {
                fragment = new EditProfileFragment();
                title = R.string.account_edit;
            } else {
                // ACCOUNT_FRAGMENT and any unknown tag both open AccountFragment.
                fragment = new AccountFragment();
                title = R.string.account_title;
            }
            toolbarTitle.setText(title);
            // The toolbar title is set before the navigator swaps the fragment under the tag.
            navigator.open(fragment, tag);
            return;
        }
        if (kind == 19) {
            // The upload reports through ProgressActionCallback kind 1 and runs as ApiTask kind 0
            // with the single picked item.
            TaskContext upload = new TaskContext(activity, session);
            upload.listener = new ProgressActionCallback(activity, 1);
            new ApiTask(upload, 0).execute(new UploadItem[]{(UploadItem) payload});
            return;
        }
        // Every result step first hides the progress overlay shown while the request ran.
        setProgressVisible(false, false);
        // A null payload counts as 0, e.g. step 15 with null shows resend_response0 in red.
        int result = payload == null ? 0 : (Integer) payload;
        switch (kind) {
            case 11:
                // A deleted account shows the success message, then the delayed closing step.
                if (result == 1) {
                    new SnackbarAndLists(activity, rootLayout, getString(R.string.account_delete_response1), R.color.colorGreen, 0);
                    showLoadingAndFinish();
                    return;
                }
                break;
            case 14:
                if (result == 1) {
                    new SnackbarAndLists(activity, rootLayout, getString(R.string.validate_response1), R.color.colorGreen, 0);
                    showFragment("LOGIN_FRAGMENT");
                    return;
                } else if (result == 2 || result == 3) {
                    // 2 and 3 get their own red messages; any other failure falls to the generic
                    // error.
                    new SnackbarAndLists(activity, rootLayout, getString(result == 2 ? R.string.validate_response2 : R.string.validate_response3), R.color.colorRed, 0);
                    return;
                }
                break;
            case 15:
                // Steps 15 and 16 always return, green for 1 and red for any other result.
                new SnackbarAndLists(activity, rootLayout, getString(result == 1 ? R.string.resend_response1 : R.string.resend_response0),
                        result == 1 ? R.color.colorGreen : R.color.colorRed, 0);
                return;
            case 16:
                new SnackbarAndLists(activity, rootLayout, getString(result == 1 ? R.string.recover_response1 : R.string.recover_response0),
                        result == 1 ? R.color.colorGreen : R.color.colorRed, 0);
                return;
            case 17:
            // Steps 17 and 18 share handling; the photo is refreshed only when a profile listener
            // is set.
            case 18:
                if (result == 1) {
                    if (profileListener != null) profileListener.refreshPhoto();
                    new SnackbarAndLists(activity, rootLayout, getString(kind == 17 ? R.string.photo_response1 : R.string.photo_delete_response1), R.color.colorGreen, 0);
                    return;
                }
                break;
            case 21:
                if (result == 1) {
                    // The profile is read again, which also opens the account fragment
                    new SnackbarAndLists(activity, rootLayout, getString(R.string.profile_save_response1), R.color.colorGreen, 0);
                    AccountSession request = new AccountSession(1);
                    // A LoginTask logs in again with the stored nick and password using an
                    // AccountSession of type 1.
                    request.callback = new LoginTask(activity, request, session.getNick(), session.getPassword());
                    request.send(session.getNick(), session.getPassword());
                    return;
                }
                break;
            // Covers step 23 and any kind not listed above.
            default:
                if (result == 1) {
                    // The stored password is no longer valid, so the session is closed
                    new SnackbarAndLists(activity, rootLayout, getString(R.string.pass_response1), R.color.colorGreen, 0);
                    showLoadingAndFinish();
                    return;
                }
                break;
        }
        // Reached by every non-success result of steps 11, 14, 17, 18, 21 and the default case.
        new SnackbarAndLists(activity, rootLayout, getString(R.string.response_error), R.color.colorRed, 0);
    }
}
