/*
 * Runs the login screen. It applies the saved locale and theme, restores the saved nickname and
 * its color, and on each launch reads and increments a run counter that picks which guide bubble,
 * permission hint or rating sheet to show. onCreate starts an ad load and, outside timezones whose
 * ID contains "america", a consent request whose outcome code handleConsentStatus turns into ads
 * initialization, a consent reset or closing the screen. startLogin either sends an account
 * session request for a logged-in user or opens AccountActivity through the result launcher.
 * Dialogs are kept in fields so dismissDialogs can close any that are showing before a new one
 * appears, on exit and in onDestroy.
 */
package chat.amor.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import work.TaskRunner;

import app.login.callbacks.LoginTask;
import app.login.callbacks.LoginAdCallback;
import app.login.callbacks.PermissionDialogActionHandler;
import app.login.callbacks.LoginClickListener;
import app.login.callbacks.LoginDialogClickListener;
import app.login.callbacks.LoginAdLoadCallback;
import app.login.callbacks.DialogActionHandler;

import chat.amor.Chatsi;
import chat.amor.R;
import chat.amor.account.AccountActivity;

import com.google.android.gms.ads.MobileAds;
import util.SnackbarAndLists;
import com.google.android.gms.internal.measurement.HolderCallback;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import androidx.activity.result.contract.ActivityResultContracts;

import prefs.AppSettings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import compat.IdGenerator;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import util.AppUiUtils;

import adrequest.AdParamsBuilder;
import adrequest.AdParams;

import app.chat.actions.ActionRunnable;

import chat.menu.ColorAdapter;
import app.model.UserProfile;
import app.model.ColorItem;

import util.ColorUtils;
import util.LocaleHelper;

import app.ui.tutorial.GuideBubbleBuilder;
import app.ui.tutorial.TipClickListener;

import consent.ConsentParams;

import permissions.PermissionChecker;

import dialogs.DialogBuilder;

import adinit.AdsInitListener;

import app.session.AccountSession;

import util.RequestResultListener;

import results.ResultHandler;

import androidx.core.text.HtmlCompat;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import tasks.ConsentTask;

import fullscreen.FullScreenAd;

import support.ComponentHolder;
import support.ConsentManager;
import androidx.core.graphics.drawable.DrawableCompat;

public class LoginActivity extends AppCompatActivity {

    /**
     * Self-reference set at the start of onCreate so helpers and listeners can take it as a
     * Context; it stays null until onCreate runs.
     */
    public LoginActivity activity;
    public Chatsi app;
    public RelativeLayout mainLayout;
    public FullScreenAd fullScreenAd;
    /**
     * Back-press state: the first press sets it and shows a hint, and the second press acts on it;
     * this class never sets it back to false.
     */
    public Boolean exitRequested = Boolean.FALSE;
    public FrameLayout progressContent;
    public BottomSheetDialog ratingDialog;
    public AlertDialog passwordDialog;
    public AlertDialog termsDialog;
    public AlertDialog closeSessionDialog;
    public AlertDialog colorDialog;
    /**
     * Read once in onCreate; applyNickColor and the dialog backgrounds use this cached value,
     * while showColorPicker and the tint calls read the theme from settings again.
     */
    public boolean darkTheme;

    public AppSettings settings;
    public EditText nickInput;
    public MaterialButton connectButton;
    public MaterialButton themeButton;
    public MaterialButton accountButton;
    public AppCompatImageView closeSessionView;
    public FrameLayout nickBlockedLayout;
    public TextInputLayout nickLayout;
    public AppCompatImageView nickColorView;
    public AppCompatTextView titleView;
    /**
     * Set only on the non-america branch of onCreate; handleConsentStatus codes 1 and 2 call clear
     * on it, so those codes expect the consent request to have been started.
     */
    public ConsentManager consentController;
    /**
     * Created in the constructor so it exists before onCreate; openAccount gives it a fresh
     * receiver and launches its target, which is cast to ActivityResultLauncher.
     */
    public final HolderCallback accountLauncher;
    /**
     * Each click listener wraps this activity with its own integer code; these four objects are
     * attached to their buttons in onCreate.
     */
    public final LoginClickListener accountClickListener;
    public final LoginClickListener connectClickListener;
    public final LoginClickListener themeClickListener;
    public final LoginClickListener colorClickListener;

    public LoginActivity() {
        super();
        this.accountLauncher = new HolderCallback(this, new ActivityResultContracts.StartActivityForResult());
        this.accountClickListener = new LoginClickListener(this, 8);
        this.connectClickListener = new LoginClickListener(this, 9);
        this.themeClickListener = new LoginClickListener(this, 0);
        this.colorClickListener = new LoginClickListener(this, 1);
    }
    /**
     * Starts AccountActivity with account.validation set to true; it uses the activity field as
     * the Context, so onCreate must already have run.
     */
    public static void openAccountValidation(LoginActivity activity) {
        Intent intent = new Intent(activity.activity, AccountActivity.class);
        intent.putExtra("account.validation", true);
        activity.startActivity(intent);
    }
    /**
     * Shows the progress overlay, then clears the saved account after 1.5 seconds.
     */
    public static void closeSessionDelayed(LoginActivity activity) {
        activity.setProgressVisible(true);
        // The no-argument Handler binds to the calling thread's Looper, so this has to be called
        // from the main thread or another Looper thread.
        new Handler().postDelayed(new LoginTask(activity, 0), 1500);
    }
    /**
     * With a null account the intent carries no extras; otherwise the profile goes in as
     * my.account together with account.chat set to false.
     */
    public final void openAccount(UserProfile account) {
        Intent intent = new Intent(this.activity, AccountActivity.class);
        if (account != null) {
            intent.putExtra("my.account", account);
            intent.putExtra("account.chat", false);
        }
        // A new ResultHandler replaces any receiver left by an earlier launch, so the latest call
        // decides how the returned result is handled.
        ResultHandler listener = new ResultHandler(3, this);
        this.accountLauncher.receiver = listener;
        ((ActivityResultLauncher) this.accountLauncher.target).launch(intent);
    }

    @Override
    public final void attachBaseContext(Context base) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(base);
        Context context = base.getApplicationContext();
        if (prefs.getInt(context.getString(R.string.key_run_login), Integer.parseInt(context.getString(R.string.default_run_login))) == 0) {
            String lang;
            Configuration config = base.getResources().getConfiguration();
            // API 24 added the locale list; older versions only expose the single locale field.
            if (Build.VERSION.SDK_INT >= 24) lang = config.getLocales().get(0).getLanguage();
            else lang = config.locale.getLanguage();
            prefs.edit().putString(context.getString(R.string.key_locale), lang).apply();
        }
        String langSelect = prefs.getString(context.getString(R.string.key_locale), context.getString(R.string.default_locale));
        // Only a language code is stored, so a value such as en yields a locale with no country
        // part.
        super.attachBaseContext(LocaleHelper.wrap(base, new Locale(langSelect)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Assigned first because AppSettings, the helpers and the listeners below take
        // this.activity as their Context.
        this.activity = this;
        int runs;
        this.settings = new AppSettings(this.activity);
        this.darkTheme = settings.isDarkTheme();
        this.app = Chatsi.getInstance();
        // Night mode and theme are set before super.onCreate and setContentView so the inflated
        // views use the chosen theme.
        Chatsi.applyNightMode(this.activity, darkTheme);
        super.setTheme(this.darkTheme ? R.style.AppThemeDark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_login);

        this.mainLayout = findViewById(R.id.main);
        this.nickBlockedLayout = findViewById(R.id.nick_blocked);
        this.nickLayout = findViewById(R.id.nick_layout);
        this.nickInput = findViewById(R.id.nick);
        this.connectButton = findViewById(R.id.connect);
        this.nickColorView = findViewById(R.id.nick_color);
        this.titleView = findViewById(R.id.login_title);
        this.accountButton = findViewById(R.id.button_account);
        this.closeSessionView = findViewById(R.id.close_sesion);
        this.themeButton = findViewById(R.id.button_theme);
        this.progressContent = findViewById(R.id.progress_content);
        this.connectButton.setOnClickListener(connectClickListener);
        this.themeButton.setOnClickListener(themeClickListener);
        this.nickColorView.setOnClickListener(colorClickListener);
        this.accountButton.setOnClickListener(accountClickListener);

        // This class only reads the new-terms flag; while it is false the terms dialog is shown on
        // every launch.
        String termsKey = settings.context.getString(R.string.key_new_terms);
        boolean termsDefault = Boolean.parseBoolean(settings.context.getString(R.string.default_new_terms));
        if (!settings.preferences.getBoolean(termsKey, termsDefault)) {
            showTermsDialog();
        }
        String nick = settings.getNick();
        if (!nick.isEmpty()) {
            this.nickInput.setText(nick);
            // The cursor is moved after the restored text so typing continues at the end.
            if (this.nickInput.getText() != null) nickInput.setSelection(nickInput.getText().length());
        }
        String color = settings.getColor();
        // applyNickColor also writes the name back to key_my_color, so restoring it here stores
        // the same value again.
        if (!color.isEmpty()) applyNickColor(color);
        // lockSavedNick checks the login state itself as well, so it is harmless to call it from
        // other places.
        if (settings.isLoggedIn()) lockSavedNick();
        // The button names the theme it would switch to: light while dark is active, dark
        // otherwise.
        themeButton.setText(darkTheme ? getResources().getString(R.string.theme_light) : getResources().getString(R.string.theme_dark));
        AppUiUtils.tintDrawable(this.activity, closeSessionView.getDrawable(), settings.isDarkTheme());
        AppUiUtils.tintInputLayout(this.activity, nickLayout, settings.isDarkTheme());

        // Preparar cargado del Admob
        AdParamsBuilder builder = new AdParamsBuilder();
        // Built from an untouched builder, so no extra request options are set here;
        // LoginAdLoadCallback receives the load result.
        AdParams adParams = new AdParams(builder);
        FullScreenAd.load(activity, getResources().getString(R.string.ad_mob_one), adParams, new LoginAdLoadCallback(this));

        String runKey = settings.context.getString(R.string.key_run_login);
        int runDefault = Integer.parseInt(settings.context.getString(R.string.default_run_login));
        // runs counts earlier launches of this screen and is read before the increment below, so
        // the very first launch sees 0.
        runs = settings.preferences.getInt(runKey, runDefault);

        // Only the first three launches get a guide: 0 shows the intro, stores the device ID and
        // launch time and adds two default rooms; 1 checks notification permission; 2 shows the
        // account hint only when not logged in.
        if (runs == 0) {
            // Primera vez
            GuideBubbleBuilder guideBubble = new GuideBubbleBuilder(this.activity, this.mainLayout);
            guideBubble.showDelay = 500;
            guideBubble.setTitle(getResources().getString(R.string.help_login_intro_title));
            guideBubble.setIcon(R.drawable.ic_emoji);
            guideBubble.setText(getResources().getString(R.string.help_login_intro_text));
            guideBubble.setNextButton(getResources().getString(R.string.agreed), new DialogActionHandler(this, guideBubble, 0));
            guideBubble.listener = new LoginAdCallback(this);
            guideBubble.show();
            // ANDROID_ID and the local date and time of the first launch are saved as plain
            // strings, each with its own edit and apply.
            String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            String dateTime = DateFormat.getDateTimeInstance().format(new Date());
            settings.preferences.edit().putString(settings.context.getString(R.string.key_login_id), androidId).apply();
            settings.preferences.edit().putString(settings.context.getString(R.string.key_login_date), dateTime).apply();
            // ActionRunnable runs on a new plain thread instead of the main thread.
            new Thread(new ActionRunnable(this.activity, new LoginAdCallback(this), 25)).start();
            SnackbarAndLists.addRoom(this.activity, this.activity.getResources().getString(R.string.app_room1));
            SnackbarAndLists.addRoom(this.activity, this.activity.getResources().getString(R.string.app_room2));
        } else if (runs == 1) {
            checkNotificationPermission();
        } else if (runs == 2 && !settings.isLoggedIn()) {
            GuideBubbleBuilder guideBubble = new GuideBubbleBuilder(this.activity, this.mainLayout);
            guideBubble.showDelay = 500;
            guideBubble.setTitle(getResources().getString(R.string.help_login_account_title));
            guideBubble.setIcon(R.drawable.ic_account);
            guideBubble.setText(getResources().getString(R.string.help_login_account_text));
            guideBubble.setNextButton(getResources().getString(R.string.agreed), new PermissionDialogActionHandler(this, guideBubble, 1));
            guideBubble.show();
        }
        // The counter has no upper bound and grows on every launch: the first launch reads 0 and
        // stores 1, the second reads 1 and stores 2, and so on.
        settings.preferences.edit().putInt(settings.context.getString(R.string.key_run_login), runs + 1).apply();

        String ratingsKey = settings.context.getString(R.string.key_ratings);
        boolean ratingsDefault = Boolean.parseBoolean(settings.context.getString(R.string.default_ratings));
        // The rating sheet appears only on these run counts, once the terms are accepted and until
        // ratings are marked done; other dialogs are dismissed first so it is not stacked on them.
        if (settings.preferences.getBoolean(termsKey, termsDefault) && !settings.preferences.getBoolean(ratingsKey, ratingsDefault) && (runs == 10 || runs == 20 || runs == 30 || runs == 35 || runs == 40 || runs == 45 || runs == 50)) {
            // checkNotificationPermission may show its own bubble here alongside the rating sheet.
            checkNotificationPermission();
            dismissDialogs();
            View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_rating, null);
            view.findViewById(R.id.button_accept).setOnClickListener(new LoginClickListener(this, 4));
            view.findViewById(R.id.button_cancel).setOnClickListener(new LoginClickListener(this, 5));
            ratingDialog = new BottomSheetDialog(this.activity);
            ratingDialog.setContentView(view);
            // Not cancelable, so back presses and outside taps leave the sheet open and only its
            // two buttons act on it.
            ratingDialog.setCancelable(false);
            ratingDialog.show();
        }

        // Setear tipo de saludo
        int hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 19 to 23 and 0 to 5 greet with evening, 12 to 18 with afternoon, 6 to 11 with
        // morning; at 18:59 the hour is 18 and afternoon shows, at 19:00 evening shows. The three
        // ranges together cover every hour.
        if ((hours > 18) || (hours < 6)) {
            titleView.setText(getResources().getString(R.string.good_evening));
        } else if ((hours >= 12) && (hours <= 18)) {
            titleView.setText(getResources().getString(R.string.good_afternoon));
        } else if ((hours >= 6) && (hours < 12)) {
            titleView.setText(getResources().getString(R.string.good_morning));
        }
        // Consentimiento ads
        String timezone = "";
        try {
            // An ID such as America/Bogota contains america, so that device skips the consent
            // request below and initializes ads at once. If reading the zone throws, timezone
            // stays empty, nothing matches and the consent path runs.
            timezone = new GregorianCalendar().getTimeZone().getID().toLowerCase();
        } catch (Exception ignored) { }
        Pattern pattern = Pattern.compile(Pattern.quote("america"), Pattern.CASE_INSENSITIVE);
        boolean americaCountry = pattern.matcher(timezone).find();
        if (americaCountry) {
            handleConsentStatus(0);
        } else {
            // The progress overlay stays visible until handleConsentStatus hides it.
            setProgressVisible(true);
            // Set tag for under age of consent.
            ConsentParams paramsBuilder = new ConsentParams();
            // Under-age tagging is switched off, and the params passed to the task are built from
            // this builder.
            paramsBuilder.tagForUnderAge = false;
            ConsentParams params = new ConsentParams(paramsBuilder);
            // Get the consent instance for this activity.
            ConsentManager consent = (ConsentManager) ComponentHolder.get(this).consentProvider.provide();
            consentController = consent;
            LoginAdCallback successCallback = new LoginAdCallback(this);
            LoginAdCallback failureCallback = new LoginAdCallback(this);
            // requesting is set under the consent lock before the task is queued, so any code
            // reading it under the same lock sees the request as in progress.
            synchronized (consent.lock) {
                consent.requesting = true;
            }
            TaskRunner runner = consent.taskRunner;
            ((Executor) runner.executor).execute(new ConsentTask(runner, this, params, successCallback, failureCallback, 3));
        }
        // When launched with account.needed, an account prompt appears: the next button is labeled
        // cancel and the extra action button accept, each with its own handler using code 3.
        if (getIntent().getBooleanExtra("account.needed", false)) {
            GuideBubbleBuilder guideBubble = new GuideBubbleBuilder(this.activity, this.mainLayout);
            guideBubble.showDelay = 500;
            guideBubble.setIcon(R.drawable.ic_account);
            guideBubble.setText(getResources().getString(R.string.help_account_answer_text));
            guideBubble.setNextButton(getResources().getString(R.string.cancel), new PermissionDialogActionHandler(this, guideBubble, 3));
            String yes = getResources().getString(R.string.accept);
            DialogActionHandler yesHandler = new DialogActionHandler(this, guideBubble, 3);
            guideBubble.actionButton.setVisibility(View.VISIBLE);
            guideBubble.actionButton.setText(yes);
            guideBubble.actionButton.setOnClickListener(new TipClickListener(yesHandler, 0));
            guideBubble.show();
        }
    }

    /**
     * A logged-in user signs in again with the saved nick and password through AccountSession,
     * whose result goes to RequestResultListener code 13; anyone else gets AccountActivity with no
     * profile.
     */
    public final void startLogin() {
        if (settings.isLoggedIn()) {
            AccountSession request = new AccountSession(1);
            request.callback = new RequestResultListener(this, request, 13);
            request.send(settings.getNick(), settings.getPassword());
        } else {
            openAccount(null);
        }
    }

    /**
     * Picks the dark or light palette value for the name, tints the icon through DrawableCompat
     * and saves the name; with no drawable the tint is skipped but the name is still saved.
     */
    public final void applyNickColor(String colorName) {
        int color = this.darkTheme ? ColorUtils.getDarkColor(colorName) : ColorUtils.getLightColor(colorName);
        Drawable icon = nickColorView.getDrawable();
        if (icon != null) {
            icon = DrawableCompat.wrap(icon);
            DrawableCompat.setTint(icon, color);
        }
        settings.preferences.edit().putString(settings.context.getString(R.string.key_my_color), colorName).apply();
    }

    /**
     * On API 33 and up a missing notification permission shows its bubble and returns, so the
     * battery hint waits for a later call. With permission granted, or on API 23 to 32, the
     * battery hint appears only when the app is not exempt from battery optimization; below API 23
     * nothing is shown.
     */
    public final void checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!PermissionChecker.hasNotificationPermission(this)) {
                GuideBubbleBuilder guideBubble = new GuideBubbleBuilder(this.activity, this.mainLayout);
                guideBubble.showDelay = 500;
                guideBubble.setTitle(getResources().getString(R.string.help_login_notification_title));
                guideBubble.setIcon(R.drawable.ic_notification);
                guideBubble.setText(getResources().getString(R.string.help_login_notification_text));
                guideBubble.setNextButton(getResources().getString(R.string.agreed), new PermissionDialogActionHandler(this, guideBubble, 0));
                guideBubble.listener = new LoginDialogClickListener(this);
                guideBubble.show();
                return;
            }
            if (PermissionChecker.isBatteryOptimizationIgnored(this)) return;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionChecker.isBatteryOptimizationIgnored(this)) return;
        showBatteryHelp();
    }

    /**
     * Non-cancelable confirmation with accept on listener code 1 and cancel on code 0; it is kept
     * in a field so dismissDialogs can close it.
     */
    public final void showCloseSessionDialog() {
        dismissDialogs();
        DialogBuilder dialogBuilder = new DialogBuilder(this.activity);
        dialogBuilder.setMessage(getResources().getString(R.string.alert_close_sesion));
        dialogBuilder.setCancelable(false);
        dialogBuilder.background = AppUiUtils.dialogBackground(this.activity, this.darkTheme);
        dialogBuilder.setPositiveButton(getResources().getString(R.string.accept), new LoginDialogClickListener(this, 1));
        dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), new LoginDialogClickListener(this, 0));
        closeSessionDialog = dialogBuilder.create();
        closeSessionDialog.show();
    }

    public final void saveNickname(String nick) {
        // One generator supplies both the id and the real name; the value 16 is passed through
        // unchanged.
        final IdGenerator idGenerator = new IdGenerator(this.activity, 16);
        settings.setNick(nick);
        // Base64.DEFAULT ends its output with a line break, and a new id is created and stored on
        // every call.
        String myId = Base64.encodeToString(idGenerator.createId().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        settings.preferences.edit().putString(settings.context.getString(R.string.key_my_id), myId).apply();
        // The real name is created only once; an existing one is kept.
        if (settings.getRealName().isEmpty()) {
            String myRn = Base64.encodeToString(idGenerator.createRealName().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            settings.preferences.edit().putString(settings.context.getString(R.string.key_my_rn), myRn).apply();
        }
        String password = settings.getPassword();
        if (!password.equals("")) {
            ArrayList<String> queue = new ArrayList<>();
            // NickServ commands are queued in this order so GHOST frees the nick before IDENTIFY
            // authenticates it; the list replaces any earlier pending commands, and without a
            // password pendingCommands is left as it was.
            queue.add("NS GHOST " + nick + " " + password);
            queue.add("NS IDENTIFY " + nick + " " + password);
            app.pendingCommands = queue;
        }
        boolean someDenied = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The two checker results are added, and only a sum of exactly zero counts as all
            // granted.
            int permission = PermissionChecker.internetPermission(this) + PermissionChecker.networkStatePermission(this);
            if (permission != 0) someDenied = true;
        }
        if (!someDenied) {
            // LoginTask 6 runs after a 6 second delay; on the permission branch nothing here
            // schedules it, and onRequestPermissionsResult reacts only to code 101, not to the 0
            // used here.
            new Handler().postDelayed(new LoginTask(this, 6), 6000);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = new String[] { Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE };
                ActivityCompat.requestPermissions(this, permissions, 0);
            }
        }
    }

    /**
     * Hides the progress overlay for every code; then 0 initializes the Mobile Ads SDK, 1 clears
     * consent and closes the screen, 2 only clears consent, and any other code does nothing more.
     */
    public final void handleConsentStatus(int status) {
        setProgressVisible(false);

        switch (status) {
            case 0:
                // Initialize the MobileAds SDK
                MobileAds.initialize(this.activity, new AdsInitListener());
                break;

            case 1:
                consentController.clear();
                finish();
                break;

            case 2:
                consentController.clear();
                break;
        }
    }
    /**
     * Turns every entry of the palette for the current theme into a ColorItem shown in a
     * five-column grid; the order follows the palette map's iteration order, and one listener
     * handles taps on all items.
     */
    public final void showColorPicker() {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_color, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_color);
        // This local reads the theme from settings and hides the darkTheme field inside this
        // method.
        boolean darkTheme = settings.isDarkTheme();
        ArrayList<ColorItem> colors;
        if (darkTheme) {
            colors = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : ColorUtils.darkColors.entrySet()) {
                colors.add(new ColorItem(entry.getKey(), entry.getValue()));
            }
        } else {
            colors = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : ColorUtils.lightColors.entrySet()) {
                colors.add(new ColorItem(entry.getKey(), entry.getValue()));
            }
        }
        ColorAdapter adapter = new ColorAdapter(colors, new LoginDialogClickListener(this));
        recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 5));
        recyclerView.setAdapter(adapter);

        DialogBuilder materialBuilder = new DialogBuilder(this.activity);
        materialBuilder.setView(view);
        materialBuilder.setCancelable(true);
        materialBuilder.background = AppUiUtils.dialogBackground(this.activity, this.darkTheme);
        colorDialog = materialBuilder.create();
        colorDialog.show();
    }
    /**
     * The terms text is trimmed and parsed as HTML, and LinkMovementMethod makes its links
     * tappable. The dialog is not cancelable, so only accept (code 6) or deny (code 7) closes it.
     */
    public final void showTermsDialog() {
        dismissDialogs();
        View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_welcome, null);
        AppCompatTextView termsView = view.findViewById(R.id.terms_text);
        MaterialButton acceptButton = view.findViewById(R.id.terms_accept);
        MaterialButton denyButton = view.findViewById(R.id.terms_deny);
        String termsText = getResources().getString(R.string.terms_text);
        termsView.setMovementMethod(LinkMovementMethod.getInstance());
        // API 24 and up uses HtmlCompat in legacy mode; older versions use the one-argument
        // Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            termsView.setText(HtmlCompat.fromHtml(termsText.trim(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            termsView.setText(Html.fromHtml(termsText.trim()));
        }

        acceptButton.setOnClickListener(new LoginClickListener(this, 6));
        denyButton.setOnClickListener(new LoginClickListener(this, 7));
        DialogBuilder materialBuilder = new DialogBuilder(this.activity);
        materialBuilder.setView(view);
        materialBuilder.setCancelable(false);
        materialBuilder.background = AppUiUtils.dialogBackground(this.activity, this.darkTheme);
        termsDialog = materialBuilder.create();
        termsDialog.show();
    }
    public final void showBatteryHelp() {
        // Same bubble setup as the other hints, with a 500 ms delay and DialogActionHandler code 1
        // on its button.
        GuideBubbleBuilder guideBubble = new GuideBubbleBuilder(this.activity, this.mainLayout);
        guideBubble.showDelay = 500;
        guideBubble.setTitle(getResources().getString(R.string.help_login_battery_title));
        guideBubble.setIcon(R.drawable.ic_whitelist);
        guideBubble.setText(getResources().getString(R.string.help_login_battery_text));
        guideBubble.setNextButton(getResources().getString(R.string.agreed), new DialogActionHandler(this, guideBubble, 1));
        guideBubble.show();
    }
    /**
     * Disables the field and forces the saved nick into it, then shows the close-session icon and
     * a blocking overlay with listener codes 2 and 3.
     */
    public final void lockSavedNick() {
        if (!settings.isLoggedIn()) return;

        this.nickInput.setEnabled(false);
        this.nickInput.setText(settings.getNick());
        this.closeSessionView.setVisibility(View.VISIBLE);
        this.closeSessionView.setOnClickListener(new LoginClickListener(this, 2));
        this.nickBlockedLayout.setVisibility(View.VISIBLE);
        this.nickBlockedLayout.setOnClickListener(new LoginClickListener(this, 3));
    }
    public final void setProgressVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        if (visible) this.progressContent.setVisibility(View.VISIBLE);
        else this.progressContent.setVisibility(View.GONE);
    }

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            // Only the first result is stored under key_notification; an empty result array, as
            // with an interrupted request, stores false.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putBoolean(activity.getApplicationContext().getString(R.string.key_notification), granted)
                    .apply();
        }
    }
    @Override
    public final void onBackPressed() {
        // The first press shows the exit hint in a snackbar; after that every press dismisses
        // dialogs and posts LoginTask 5 after 700 ms.
        if (!this.exitRequested) {
            new SnackbarAndLists(activity, mainLayout, getResources().getString(R.string.login_exit), -1, 0);
            this.exitRequested = true;
        } else {
            this.dismissDialogs();
            new Handler().postDelayed(new LoginTask(this, 5), 700);
        }
    }

    @Override
    public final void onDestroy() {
        // Open dialogs are dismissed before the window goes away so none of them leaks its window.
        this.dismissDialogs();
        super.onDestroy();
    }
    /**
     * Any field may still be null, and only dialogs that are showing are dismissed, so repeated
     * calls are harmless.
     */
    public final void dismissDialogs() {
        if (ratingDialog != null && ratingDialog.isShowing()) ratingDialog.dismiss();
        if (termsDialog != null && termsDialog.isShowing()) termsDialog.dismiss();
        if (closeSessionDialog != null && closeSessionDialog.isShowing()) closeSessionDialog.dismiss();
        if (colorDialog != null && colorDialog.isShowing()) colorDialog.dismiss();
        if (passwordDialog != null && passwordDialog.isShowing()) passwordDialog.dismiss();
    }
}
