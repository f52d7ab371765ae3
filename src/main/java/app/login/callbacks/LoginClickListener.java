/*
 * Routes the login screen's clicks through one listener whose action code, fixed at construction,
 * picks the behaviour. The codes toggle the theme, open the colour picker or the close-session
 * dialog, show the blocked-nick notice, handle the rating and terms dialogs, or start the login.
 * Any code above 8 validates the nickname and sends it onward. Preference changes go through
 * AppSettings with apply(). Validation checks for blank input, then length, pattern,
 * special-character count and colour, in that order, and shows a red snackbar for the first
 * failure. Only a valid nick with accepted terms reaches a nick lookup or a saved-session check.
 */
package app.login.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.playback.ApiTask;

import chat.amor.Chatsi;
import chat.amor.R;
import chat.amor.login.LoginActivity;

import util.SnackbarAndLists;
import com.google.android.gms.internal.measurement.HolderCallback;

import java.util.regex.Pattern;

import prefs.AppSettings;

import search.SearchQueryListener;

import app.session.AccountSession;

import util.RequestResultListener;

public final class LoginClickListener implements View.OnClickListener {
    public final int action;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        boolean dark = false;
        final LoginActivity activity = this.activity;

        switch (action) {
            case 0:
                AppSettings themeSettings;
                // The toggle is inverted: when dark is on, the button shows the light label and
                // false is saved; otherwise the dark label is shown and true is saved.
                if (activity.darkTheme) {
                    activity.themeButton.setText(activity.getResources().getString(R.string.theme_light));
                    themeSettings = activity.settings;
                } else {
                    activity.themeButton.setText(activity.getResources().getString(R.string.theme_dark));
                    themeSettings = activity.settings;
                    dark = true;
                }
                themeSettings.preferences.edit().putBoolean(themeSettings.context.getString(R.string.key_dark_theme), dark).apply();
                Chatsi.applyNightMode(activity, dark);
                // recreate() is needed so the night mode saved and applied above takes effect on
                // this already-inflated screen.
                activity.recreate();
                return;
            case 1:
                activity.showColorPicker();
                return;
            case 2:
                activity.showCloseSessionDialog();
                return;
            case 3:
                new SnackbarAndLists(activity.activity, activity.mainLayout, activity.getResources().getString(R.string.alert_nick_blocked), -1, 0);
                return;
            case 4:
                // The rating dialog closes before the store page opens, and the ratings flag is
                // written only after startActivity returns without throwing.
                activity.ratingDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(activity.getResources().getString(R.string.google_play)));
                activity.startActivity(intent);
                AppSettings ratingSettings = activity.settings;
                ratingSettings.preferences.edit().putBoolean(ratingSettings.context.getString(R.string.key_ratings), true).apply();
                return;
            case 5:
                activity.ratingDialog.dismiss();
                return;
            case 6:
                AppSettings termsSettings = activity.settings;
                // Accepting the terms stores true, which lets the check in the validation branch
                // pass on the next login attempt.
                termsSettings.preferences.edit().putBoolean(termsSettings.context.getString(R.string.key_new_terms), true).apply();
                activity.termsDialog.dismiss();
                return;
            case 7:
                AppSettings declinedSettings = activity.settings;
                // Declining stores false and closes the activity, so the terms dialog appears
                // again on the next attempt.
                declinedSettings.preferences.edit().putBoolean(declinedSettings.context.getString(R.string.key_new_terms), false).apply();
                activity.finish();
                return;
            case 8:
                activity.startLogin();
                return;
            default:
                // Any failure while hiding the keyboard is swallowed, so validation always
                // proceeds.
                activity.dismissDialogs();
                try {
                    if (activity.mainLayout != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) activity.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(activity.mainLayout.getWindowToken(), 0);
                        }
                    }
                } catch (Exception e) {
                }

                // Validate the nickname before logging in
                if (activity.nickInput.getText() != null) {
                    String input = activity.nickInput.getText().toString().trim();
                    String savedNick = activity.settings.getNick();
                    // All whitespace is removed, not only the ends: "  ab cd " becomes "abcd", so
                    // inner spaces never reach the pattern.
                    String nick = input.replaceAll("\\s+", "");
                    // The first character must be a letter or underscore; the rest may be letters,
                    // digits or ^ - ` [ ] { } | _ \. For example, "9abc" fails and "a_b[c]"
                    // passes.
                    Pattern nickPattern = Pattern.compile("^[a-zA-Z_][a-zA-Z0-9^\\-`\\[\\]{}|_\\\\]*$");
                    if (nick.trim().isEmpty() || nick.trim().equals("")) {
                        activity.nickInput.requestFocus();
                        String message = activity.getResources().getString(R.string.validation_blank_nickname);
                        new SnackbarAndLists(activity.activity, activity.mainLayout, message, R.color.colorRed, 0);
                    } else if (nick.trim().length() < 4) {
                        String message = activity.getResources().getString(R.string.validation_short_nickname);
                        new SnackbarAndLists(activity.activity, activity.mainLayout, message, R.color.colorRed, 0);
                    } else if (nick.trim().equals(" ")) {
                        String message = activity.getResources().getString(R.string.validation_blank_nickname);
                        new SnackbarAndLists(activity.activity, activity.mainLayout, message, R.color.colorRed, 0);
                    } else if (!nickPattern.matcher(nick).matches()) {
                        String message = activity.getResources().getString(R.string.validation_invalid_nickname);
                        new SnackbarAndLists(activity.activity, activity.mainLayout, message, R.color.colorRed, 0);
                    } else {
                        // Each count is the number of characters removed by its replace. Since the
                        // pattern admits neither ! nor ?, the sum is in effect underscores plus
                        // dashes: "a_b-c_d" gives 2 + 1 = 3 and is rejected, while "ab_cd-e" gives
                        // 2 and passes.
                        int specialCount = nick.length() - nick.replaceAll("[_!?]+", "").length();
                        if ((nick.length() - nick.replaceAll("[-!?]+", "").length()) + specialCount > 2) {
                            String message = activity.getResources().getString(R.string.validation_dash_nickname);
                            new SnackbarAndLists(activity.activity, activity.mainLayout, message, R.color.colorRed, 0);
                        } else if (activity.settings.getColor().isEmpty()) {
                            activity.showColorPicker();
                            String message = activity.getResources().getString(R.string.validation_no_color);
                            new SnackbarAndLists(activity.activity, activity.mainLayout, message, R.color.colorRed, 0);
                        } else {
                            AppSettings settings = activity.settings;
                            String termsKey = settings.context.getString(R.string.key_new_terms);
                            Context context = settings.context;
                            // The terms flag falls back to a default from resources when unset; if
                            // it is false the terms dialog shows and no request is sent.
                            if (!settings.preferences.getBoolean(termsKey, Boolean.parseBoolean(context.getString(R.string.default_new_terms)))) {
                                activity.showTermsDialog();
                                return;
                            } else if (savedNick.isEmpty() || !activity.settings.isLoggedIn()) {
                                SearchQueryListener request = new SearchQueryListener(19, 0);
                                request.listener = new RequestResultListener(activity, nick, 14);
                                new ApiTask(request, 0).execute(nick);
                            } else {
                                // Otherwise the session check uses the saved nick and password,
                                // not the typed text.
                                AccountSession sessionCheck = new AccountSession(1);
                                sessionCheck.callback = new HolderCallback(activity, sessionCheck, 13);
                                sessionCheck.check(activity.settings.getPassword(), activity.settings.getNick());
                                return;
                            }
                        }
                    }
                }
                return;
        }
    }
}
