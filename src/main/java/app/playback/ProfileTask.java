/*
 * Loads one user's profile in the background, parses it into a ProfileResponse, and then either
 * shows a profile dialog or reports the failure. doInBackground fetches JSON over HTTP. Any
 * network or parse failure yields a response with resultCode -1 rather than an exception.
 * onPostExecute runs on the UI thread: for code 1 it builds and shows the dialog and stores it in
 * dialog and rootView. The like listeners read rootView back through the task. For any other code
 * it closes through the callback and posts a snack message on the event bus. sendLike is the
 * static entry point the like listeners use to start the like request.
 */
package app.playback;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import chat.amor.R;
import chat.amor.views.ObservableScrollView;
import chat.amor.views.ProfileImageView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.core.content.ContextCompat;
import app.format.ProfileFormatter;
import app.model.ChannelUser;
import model.ProfileResponse;
import app.ui.CloseClickListener;
import androidx.appcompat.app.AlertDialog;
import util.AppUiUtils;
import search.SearchQueryListener;
import app.likes.LikeHandler;
import scroll.ScrollEffectListener;
import app.chat.actions.ActionRunnable;
import app.chat.actions.UserListHelpCallback;

import events.SnackMessageEvent;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public final class ProfileTask extends AsyncTask {

    /**
     * Built from the activity; localizes gender, country and status, and its context supplies the
     * date word strings.
     */
    public final ProfileFormatter formatter;

    public final Activity activity;

    public final ChannelUser request;
    public final UserListHelpCallback callback;
    /**
     * Read once at construction; it decides icon tint and dialog background.
     */
    public final boolean darkTheme;
    /**
     * Holds the dialog from the last successful onPostExecute; a previous one still showing is
     * dismissed first.
     */
    public AlertDialog dialog;
    /**
     * Set to the dialog's profile_root view; LikeClickListener shows its snackbar here, so it is
     * null until a profile dialog is built.
     */
    public View rootView;

    public ProfileTask(Activity activity, ChannelUser request, UserListHelpCallback callback) {
        this.activity = activity;
        this.request = request;
        this.callback = callback;
        this.formatter = new ProfileFormatter(activity);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        Context appCtx = activity.getApplicationContext();
        this.darkTheme = preferences.getBoolean(appCtx.getString(R.string.key_dark_theme), Boolean.parseBoolean(appCtx.getString(R.string.default_dark_theme)));
    }

    /**
     * Sends a like from the stored own nick to likedNick; LikeHandler receives the result
     * together with the count shown before the tap.
     */
    public static void sendLike(ProfileTask task, AppCompatTextView view, String likedNick, int currentLikes) {
        SearchQueryListener likeRequest = new SearchQueryListener(20, 0);
        likeRequest.listener = new LikeHandler(task, view, currentLikes);
        Context context = task.activity;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Context appCtx = context.getApplicationContext();
        // Own nick comes from preferences, falling back to a string resource.
        String myNick = preferences.getString(appCtx.getString(R.string.key_my_nick), appCtx.getString(R.string.default_my_nick));
        String anon = String.valueOf(true);
        // ApiTask takes its arguments in order: liked nick, own nick, then the text "true".
        new ApiTask(likeRequest).execute(new String[]{likedNick, myNick, anon});
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] requests) {
        // Only the first request is used; execute must be given at least one ChannelUser.
        ChannelUser request = (ChannelUser) requests[0];
        // The nick is normalized, then lowercased and URL-encoded as UTF-8 for the query string;
        // the normalized form is also what the response carries.
        String nick = AppUiUtils.normalizeNick(request.name);
        Object lock = CompatHelper.LOCK;
        String result;
        try {
            String profileUrl = HttpHelper.resolve("https://members.example/android/profile.php?nick=" + URLEncoder.encode(nick.toLowerCase(), "UTF-8"));
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(profileUrl).openConnection();
            urlConnection.setRequestMethod("GET");
            BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
            result = CompatHelper.readAll(in);
        } catch (MalformedURLException e) {
            Log.e("c", "MalformedURLException: " + e.getMessage());
            result = null;
        } catch (ProtocolException e) {
            Log.e("c", "ProtocolException: " + e.getMessage());
            result = null;
        } catch (IOException e) {
            Log.e("c", "IOException: " + e.getMessage());
            result = null;
        } catch (Exception e) {
            Log.e("c", "Exception: " + e.getMessage());
            result = null;
        }
        String country = "";
        String city = "";
        String sex = "";
        String age = "";
        String status = "";
        String phrase = "";
        String profileDate = "";
        int likes = 0;
        // -1 marks a missing or unusable response; onPostExecute treats it like any unknown code.
        int resultCode = -1;
        if (result != null) {
            try {
                JSONObject json = new JSONObject(result);
                resultCode = json.getInt("STATUS");
                // Only STATUS 1 reads the other fields; other codes pass through with every field
                // left empty and likes 0.
                if (resultCode == 1) {
                    country = json.getString("PAIS");
                    try {
                        city = json.getString("CIUDAD");
                        sex = json.getString("SEXO");
                        age = json.getString("EDAD");
                        status = json.getString("ESTADO");
                        phrase = json.getString("FRASE");
                        profileDate = json.getString("ALTA");
                        resultCode = json.getInt("STATUS");
                        likes = json.getInt("LIKES");
                    } catch (Exception e) {
                        // fields read so far are kept, but the profile counts as failed
                        likes = 0;
                        // Example: a reply with STATUS 1 but no LIKES key sets city through
                        // profileDate, then fails and returns code -1, so the user sees the
                        // generic error instead of a dialog.
                        resultCode = -1;
                    }
                }
            } catch (Exception e) {
                // Text that is not JSON, or has no integer STATUS, also ends as -1.
                resultCode = -1;
            }
        }
        // Always a non-null response; unread fields stay empty strings.
        return new ProfileResponse(nick, country, city, sex, age, status, phrase, profileDate, likes, resultCode);
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        ProfileResponse response = (ProfileResponse) result;
        if (response == null) {
            if (callback != null) {
                callback.onClosed();
            }
            return;
        }
        int status = response.resultCode;
        if (status == 1) {
            if (dialog != null && dialog.isShowing()) {
                this.dialog.dismiss();
            }
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Inflated with no parent because the dialog builder attaches the layout later.
            View layout = inflater.inflate(R.layout.dialog_profile, (ViewGroup) null);
            View rootLayout = layout.findViewById(R.id.profile_root);
            // rootView must be stored before the like listeners below can be tapped, since they
            // read it from the task.
            this.rootView = rootLayout;
            ObservableScrollView scrollView = (ObservableScrollView) layout.findViewById(R.id.profile_content);
            ProfileImageView photoView = (ProfileImageView) layout.findViewById(R.id.profile_photo);
            AppCompatImageView closeView = (AppCompatImageView) layout.findViewById(R.id.profile_close);
            AppCompatTextView nickView = (AppCompatTextView) layout.findViewById(R.id.profile_nick);
            LinearLayout textContainer = (LinearLayout) layout.findViewById(R.id.profile_text_content);
            AppCompatTextView phraseView = (AppCompatTextView) layout.findViewById(R.id.profile_text);
            AppCompatTextView likeView = (AppCompatTextView) layout.findViewById(R.id.profile_likes_text);
            AppCompatTextView genderView = (AppCompatTextView) layout.findViewById(R.id.profile_gender);
            AppCompatTextView ageView = (AppCompatTextView) layout.findViewById(R.id.profile_age);
            AppCompatTextView locationView = (AppCompatTextView) layout.findViewById(R.id.profile_location_text);
            AppCompatImageView locationIcon = (AppCompatImageView) layout.findViewById(R.id.profile_location_icon);
            AppCompatTextView statusView = (AppCompatTextView) layout.findViewById(R.id.profile_status_text);
            AppCompatImageView statusIcon = (AppCompatImageView) layout.findViewById(R.id.profile_status_icon);
            AppCompatTextView dateView = (AppCompatTextView) layout.findViewById(R.id.profile_date_text);
            AppCompatImageView dateIcon = (AppCompatImageView) layout.findViewById(R.id.profile_date_icon);
            RelativeLayout backgroundLayout = (RelativeLayout) layout.findViewById(R.id.profile_background);
            FloatingActionButton likeButton = (FloatingActionButton) layout.findViewById(R.id.profile_like_button);
            AppCompatImageView menuButton = (AppCompatImageView) layout.findViewById(R.id.profile_menu);
            scrollView.setVisibility(View.VISIBLE);
            // The four icons are tinted for the current theme before the dialog is shown.
            AppUiUtils.tintDrawable(activity, locationIcon.getDrawable(), darkTheme);
            AppUiUtils.tintDrawable(activity, statusIcon.getDrawable(), darkTheme);
            AppUiUtils.tintDrawable(activity, dateIcon.getDrawable(), darkTheme);
            AppUiUtils.tintDrawable(activity, menuButton.getDrawable(), darkTheme);
            if (darkTheme) {
                backgroundLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBackgroundDark));
            } else {
                backgroundLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorWhite));
            }
            // Likes go to the normalized nick from the response, while the header shows
            // request.name as given.
            String profileNick = response.nick;
            int likes = response.likes;
            nickView.setText(this.request.name);
            closeView.setOnClickListener(new CloseClickListener(11, this));
            // Each listener gets the likes count as it stands now; a later change to the text does
            // not update it.
            likeView.setText("" + likes);
            likeView.setOnClickListener(new LikeClickListener(this, likeView, profileNick, likes, 0));
            likeButton.setOnClickListener(new LikeClickListener(this, likeView, profileNick, likes, 1));
            menuButton.setOnClickListener(new androidx.appcompat.widget.ColorJoinProfileClickListener(this, 6, menuButton));
            String anonymous = "Anonimo".toLowerCase();
            String age = response.age;
            // Case-insensitive: "ANONIMO", "Anónimo" or an empty age all show as "?".
            if (age.equalsIgnoreCase(anonymous) || age.equalsIgnoreCase("Anónimo") || age.isEmpty()) {
                age = "?";
            }
            String phrase = response.phrase;
            // A phrase shows only when it is longer than five characters; for example, "hello"
            // hides the whole text container.
            if (!phrase.isEmpty() && phrase.length() > 5) {
                textContainer.setVisibility(View.VISIBLE);
                phraseView.setText(AppUiUtils.formatPhrase(phrase));
            } else {
                textContainer.setVisibility(View.GONE);
            }
            ageView.setText(age);
            String gender = response.gender;
            genderView.setText(formatter.formatGender(gender));
            locationView.setText(" " + formatter.formatCountry(response.location));
            statusView.setText(" " + formatter.formatStatus(response.status));
            String joined = response.joined.trim();
            Context formatterContext = formatter.context;
            // Plural words are replaced before singular ones because "día", "mes" and "año" are
            // prefixes of their plurals. For example, "3 meses" with "mes" replaced first would
            // become the month string followed by "es".
            dateView.setText(" " + joined.replace("días", formatterContext.getResources().getString(R.string.array_days))
                    .replace("meses", formatterContext.getResources().getString(R.string.array_months))
                    .replace("años", formatterContext.getResources().getString(R.string.array_years))
                    .replace("día", formatterContext.getResources().getString(R.string.array_day))
                    .replace("mes", formatterContext.getResources().getString(R.string.array_month))
                    .replace("año", formatterContext.getResources().getString(R.string.array_year)));
            scrollView.setScrollViewListener(new ScrollEffectListener(this, photoView, 12));
            // onPostExecute is already on the UI thread, so runOnUiThread runs this action at
            // once.
            activity.runOnUiThread(new ActionRunnable(this, 19, photoView));
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.StyleDialogSemi);
            // Cancelable, so back or a tap outside closes the dialog.
            builder.setCancelable(true);
            builder.setView(layout);
            this.dialog = builder.create();
            this.dialog.show();
            return;
        }
        String message;
        // Codes 2, 3 and 4 each have their own message. Every other code, including -1, gets
        // profile_response0. The callback is closed before the message is posted.
        if (status == 2) {
            if (callback != null) {
                callback.onClosed();
            }
            message = activity.getResources().getString(R.string.profile_response2);
        } else if (status == 3) {
            if (callback != null) {
                callback.onClosed();
            }
            message = activity.getResources().getString(R.string.profile_response3);
        } else if (status == 4) {
            if (callback != null) {
                callback.onClosed();
            }
            message = activity.getResources().getString(R.string.profile_response4);
        } else {
            if (callback != null) {
                callback.onClosed();
            }
            message = activity.getResources().getString(R.string.profile_response0);
        }
        SnackMessageEvent snack = new SnackMessageEvent(message);
        // The message goes out as an event on the app's bus rather than being shown here directly.
        AppUiUtils.getEventBus().post(snack);
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
    }
}
