/*
 * Shows the signed-in account's profile on a read-only screen. onCreate takes the host activity,
 * the settings, the formatter and the account object that AccountActivity holds. onViewCreated
 * then finds the views, wires the four option listeners and binds that account through
 * bindProfile. After that it tints the icons for the current theme and registers itself as the
 * activity's profileListener. bindProfile and refreshPhoto both load the user's photo with caching
 * off, so both rely on onCreate and onViewCreated having already set activity, session, mainLayout
 * and userPhoto.
 */
package app.account.listeners;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.BaseFragment;
import androidx.fragment.app.FragmentActivity;

import chat.amor.R;
import chat.amor.account.AccountActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import app.ui.Dispatcher;
import app.libs.ActionRunnerCallback;
import app.model.UserProfile;
import app.playback.HttpHelper;
import prefs.AppSettings;
import util.AppUiUtils;
import androidx.core.content.ContextCompat;
import app.format.ProfileFormatter;
import androidx.core.text.HtmlCompat;

public class AccountFragment extends BaseFragment implements ProfileListener {

    /**
     * Icon views found only after bindProfile has run; this class uses them only for theme
     * tinting, so bindProfile must not touch them.
     */
    public AppCompatImageView userImage1, userImage2, userImage3, userImage4;
    public AppCompatImageView passImage, mailImage, dateImage, deleteImage, userPhoto, passEdit;
    public AppCompatTextView userText1, userText2, userText3, userText4, dateSubtext, passSubtext, mailSubtext, userNick, userText;
    public MaterialButton deleteButton;
    public FloatingActionButton fabMenu;
    public RelativeLayout passContent;
    public LinearLayout mainLayout;

    /**
     * Set in onCreate from getActivity(); every later method reads views or settings through it.
     */
    public FragmentActivity activity;
    public AppSettings session;
    public ProfileFormatter profileFormatter;
    /**
     * The account taken from AccountActivity in onCreate; onViewCreated binds it only when it is
     * non-null.
     */
    public UserProfile pendingProfile;
    public AccountHost host;

    /**
     * Requires host to be an AccountActivity, because the cast throws otherwise. It shows the
     * activity's progress indicator and starts the photo load. It then fills the nick, the phrase,
     * the detail rows and the sign-up date and email from the profile, and masks the password row.
     */
    public final void bindProfile(UserProfile profile) {
        AccountActivity accountActivity = (AccountActivity) host;
        accountActivity.setProgressVisible(true, false);

        // The photo address is built from the lowercased nick. If getNick() returned null,
        // toLowerCase would throw, and onViewCreated's catch would turn that into an error toast
        // and close the activity.
        String photoUrl = HttpHelper.resolve("https://profiles.example/fotos/" + session.getNick().toLowerCase() + ".jpg");

        // Both NO_CACHE policies make Picasso skip its memory cache and the HTTP cache, so a newly
        // changed photo is fetched again. The default drawable is shown while loading and on
        // failure, and the Dispatcher is the callback Picasso invokes when the load finishes.
        Picasso.with(activity)
                .load(photoUrl)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(R.drawable.photo_default)
                .noFade()
                .error(R.drawable.photo_default)
                .into(userPhoto, new Dispatcher(12, this));

        // Adds a new global-layout listener on every call; refreshPhoto adds one of the same type
        // with mode 1.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PhotoLayoutListener(this, 0));

        userNick.setText(session.getNick());

        // An empty phrase hides the text view with GONE, so it takes no space in the layout.
        // Otherwise the phrase is rendered as HTML: for example "<b>Hola</b>" shows a bold "Hola".
        // API 24 and above use HtmlCompat in legacy mode, and older versions use Html.fromHtml.
        if (profile.phrase.isEmpty()) {
            userText.setVisibility(View.GONE);
        } else {
            String description = profile.phrase;
            userText.setText(description == null ? new SpannableString("")
                    : description.isEmpty() ? new SpannableString("")
                    : Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY) : Html.fromHtml(description));
        }

        // Raw age and city values are joined with formatter output for gender, country and status;
        // each row reads as "value, value".
        userText1.setText(profile.age + ", " + profileFormatter.formatGender(profile.gender));
        userText2.setText(profileFormatter.formatCountry(profile.country) + ", " + profile.city);
        userText3.setText(profileFormatter.formatStatus(profile.state));
        // Concatenating with an empty string turns the likes value into text, so the CharSequence
        // setText is used rather than the int overload, which would treat a number as a resource
        // id.
        userText4.setText("" + profile.likes);

        dateSubtext.setText(profile.signupDate);
        mailSubtext.setText(profile.email);

        // The password is shown as a fixed mask, no character of it and not its length
        passSubtext.setText("********");
    }

    /**
     * The settings and formatter are built from the activity before the host cast. A failed cast
     * finishes the activity, and pendingProfile is then read from the same activity as an
     * AccountActivity.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        if (activity == null) called = true;
        session = new AppSettings(activity);
        profileFormatter = new ProfileFormatter(activity);
        try {
            host = (AccountHost) activity;
        } catch (Exception e) {
            activity.finish();
        }
        AccountActivity accountActivity = (AccountActivity) host;
        pendingProfile = accountActivity.account;
    }

    /**
     * All view lookups that bindProfile needs come before the call, since it writes into those
     * views. Any exception while binding shows an error toast and closes the activity instead of
     * leaving a half-filled screen.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        mainLayout = view.findViewById(R.id.main);
        userPhoto = view.findViewById(R.id.userPhoto);
        userNick = view.findViewById(R.id.userNick);
        userText = view.findViewById(R.id.userText);
        userText1 = view.findViewById(R.id.user_text_1);
        userText2 = view.findViewById(R.id.user_text_2);
        userText3 = view.findViewById(R.id.user_text_3);
        userText4 = view.findViewById(R.id.user_text_4);
        dateSubtext = view.findViewById(R.id.date_subtext);
        passSubtext = view.findViewById(R.id.pass_subtext);
        mailSubtext = view.findViewById(R.id.mail_subtext);
        deleteButton = view.findViewById(R.id.delete_button);
        fabMenu = view.findViewById(R.id.fab_menu);
        passEdit = view.findViewById(R.id.pass_edit);
        passContent = view.findViewById(R.id.pass_content);

        // One listener class serves four views, told apart by index: 0 for the menu button, 1 for
        // the photo, 2 for delete and 3 for the password row.
        fabMenu.setOnClickListener(new AccountOptionsListener(this, 0));
        userPhoto.setOnClickListener(new AccountOptionsListener(this, 1));
        deleteButton.setOnClickListener(new AccountOptionsListener(this, 2));
        passContent.setOnClickListener(new AccountOptionsListener(this, 3));

        UserProfile profile = pendingProfile;
        if (profile != null) {
            try {
                bindProfile(profile);
            } catch (Exception e) {
                Toast.makeText(activity, getResources().getString(R.string.alert_error_ocurred), Toast.LENGTH_LONG).show();
                // The activity is looked up again and finished only if the fragment still has one.
                if (getActivity() != null)
                    getActivity().finish();
            }
        }

        userImage1 = view.findViewById(R.id.user_image_1);
        userImage2 = view.findViewById(R.id.user_image_2);
        userImage3 = view.findViewById(R.id.user_image_3);
        userImage4 = view.findViewById(R.id.user_image_4);
        mailImage = view.findViewById(R.id.mail_image);
        dateImage = view.findViewById(R.id.date_image);
        passImage = view.findViewById(R.id.pass_image);
        deleteImage = view.findViewById(R.id.delete_image);

        // The theme flag is read once and drives both the background colour and the tint of all
        // nine icons.
        boolean isDark = session.isDarkTheme();
        mainLayout.setBackgroundColor(ContextCompat.getColor(activity,
                isDark ? R.color.colorBackgroundDark : R.color.colorWhite));
        AppUiUtils.tintDrawable(activity, userImage1.getDrawable(), isDark);
        AppUiUtils.tintDrawable(activity, userImage2.getDrawable(), isDark);
        AppUiUtils.tintDrawable(activity, userImage3.getDrawable(), isDark);
        AppUiUtils.tintDrawable(activity, userImage4.getDrawable(), isDark);
        AppUiUtils.tintDrawable(activity, dateImage.getDrawable(), isDark);
        AppUiUtils.tintDrawable(activity, mailImage.getDrawable(), isDark);
        AppUiUtils.tintDrawable(activity, passImage.getDrawable(), isDark);
        AppUiUtils.tintDrawable(activity, deleteImage.getDrawable(), isDark);
        AppUiUtils.tintDrawable(activity, passEdit.getDrawable(), isDark);

        // Registering comes last, after the views are bound and tinted, so the activity reaches a
        // fully set-up fragment through profileListener.
        AccountActivity accountActivity = (AccountActivity) activity;
        accountActivity.profileListener = this;
    }

    /**
     * INVISIBLE hides the main layout but keeps its space, unlike GONE, while the menu button is
     * shown. The photo is then fetched again with the same uncached settings as bindProfile, but
     * with an ActionRunnerCallback and a layout listener in mode 1.
     */
    public final void refreshPhoto() {
        mainLayout.setVisibility(View.INVISIBLE);
        fabMenu.setVisibility(View.VISIBLE);

        String photoUrl = HttpHelper.resolve("https://profiles.example/fotos/" + session.getNick().toLowerCase() + ".jpg");

        Picasso.with(activity)
                .load(photoUrl)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(R.drawable.photo_default)
                .noFade()
                .error(R.drawable.photo_default)
                .into(userPhoto, new ActionRunnerCallback(10, this));

        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new PhotoLayoutListener(this, 1));
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account, container, false);
    }
}
