/*
 * Routes the login screen's button taps by the index each LoginClickListener was built with,
 * reading the views and host that LoginFragment binds in onViewCreated. Index 0 opens the password
 * recovery dialog, 1 reveals or submits the login form, 2 and 3 ask the AccountActivity host to
 * show the registration or validation fragment, 4 takes no action, and any other index launches a
 * Google sign-in intent through the activity's result launcher. Every active branch casts
 * owner.host to AccountActivity, so the host must be one when a tap arrives.
 */
package app.account.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import chat.amor.R;
import chat.amor.account.AccountActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.internal.measurement.HolderCallback;

import dialogs.DialogBuilder;
import login.LoginTask;
import app.session.AccountSession;
import results.ResultHandler;
import signin.GoogleSignInHelper;
import signinintent.GoogleSignInIntents;
import util.AppUiUtils;

public final class LoginClickListener implements View.OnClickListener
{

    /**
     * Fixed at construction; LoginFragment passes 0 to 5, one per button, and onClick switches on
     * it.
     */
    public final int index;
    public final LoginFragment owner;

    public LoginClickListener(final LoginFragment owner, final int index)
    {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {

        switch ( index )
        {
            case 0:
            {
                AccountActivity activity = (AccountActivity) owner.host;
                activity.hideKeyboard();
                View dialogView = LayoutInflater.from(activity.activity).inflate(R.layout.dialog_recover, null);
                AppCompatEditText recoverInput = dialogView.findViewById(R.id.recover);
                DialogBuilder builder = new DialogBuilder(activity.activity);
                builder.setView(dialogView);
                builder.setCancelable(true);
                builder.background = AppUiUtils.dialogBackground(activity.activity, activity.isDark);
                // Both dialog listeners take index 1 here; ValidateClickListener's resend dialog
                // uses the same two classes with index 0.
                builder.setPositiveButton(activity.getResources().getString(R.string.accept),
                        new ConfirmFieldListener(activity, recoverInput, 1));
                // After this the dialog is created, stored in activity.recoverDialog and then
                // shown, so the activity holds the open instance.
                builder.setNegativeButton(activity.getResources().getString(R.string.cancel),
                        new DialogActionListener(activity, 1));
                (activity.recoverDialog = builder.create()).show();
                break;
            }
            case 1:
                // The first tap only reveals the login form, later taps submit it
                if ( owner.loginContent.getVisibility() == View.GONE )
                {
                    // Starting from alpha 0, the form fades to fully opaque over 300 ms;
                    // LoginFadeInListener is given the value 3 and this listener.
                    owner.loginContent.setAlpha(0.0F);
                    owner.loginContent.animate().alpha(1.0F).setDuration(300L)
                            .setListener(new androidx.appcompat.widget.LoginFadeInListener(3, this));
                }
                else if ( owner.nickInput.getText() != null && owner.passInput.getText() != null )
                {
                    // Reached only when both fields have non-null text, so a null text makes the
                    // tap do nothing. Focus goes to the first empty field, nick before password.
                    View focusTarget;
                    if ( owner.nickInput.getText().toString().isEmpty() )
                    {
                        focusTarget = owner.nickInput;
                    }
                    else
                    {
                        if ( !owner.passInput.getText().toString().isEmpty() )
                        {
                            // With both fields filled, an AccountSession of type 1 gets a
                            // LoginTask holding the same nick and password as its callback, set
                            // before send; the return skips the focus request below.
                            String nick = owner.nickInput.getText().toString();
                            String password = owner.passInput.getText().toString();
                            AccountActivity activity = (AccountActivity) owner.host;
                            AccountSession request = new AccountSession(1);
                            request.callback = new LoginTask(activity, request, nick, password);
                            request.send(nick, password);
                            return;
                        }
                        focusTarget = owner.passInput;
                    }
                    focusTarget.requestFocus();
                }
                break;
            case 2:
                ((AccountActivity) owner.host).showFragment("REGISTER_ONE_FRAGMENT");
                break;
            case 3:
                ((AccountActivity) owner.host).showFragment("VALIDATE_FRAGMENT");
                break;
            // Index 4 belongs to the Google sign-in button in LoginFragment; this listener takes
            // no action for it.
            case 4:
                break;
            // Index 5, bound to the Google register button, lands here, as would any other
            // unlisted index.
            default:
            {
                AccountActivity activity = (AccountActivity) owner.host;
                GoogleSignInHelper signInHelper = activity.googleClient;
                // A mode of 0 reaches throw null, which throws a NullPointerException, so only
                // nonzero modes get an intent. With modeIndex = mode - 1, mode 3 gives 2, the
                // APPAUTH_SIGN_IN fallback; mode 4 gives 3, the plain intent; any other mode, such
                // as 2, gets the NO_IMPL action.
                int mode = signInHelper.getSignInMode();
                int modeIndex = mode - 1;
                if ( mode == 0 )
                {
                    throw null;
                }
                GoogleSignInOptions options = (GoogleSignInOptions) signInHelper.signInOptions;
                Context context = signInHelper.context;
                Intent intent;
                if ( modeIndex != 2 )
                {
                    if ( modeIndex != 3 )
                    {
                        GoogleSignInIntents.logger.log("getNoImplementationSignInIntent()");
                        intent = GoogleSignInIntents.createIntent(context, options);
                        intent.setAction("com.google.android.gms.auth.NO_IMPL");
                    }
                    else
                    {
                        intent = GoogleSignInIntents.createIntent(context, options);
                    }
                }
                else
                {
                    GoogleSignInIntents.logger.log("getFallbackSignInIntent()");
                    intent = GoogleSignInIntents.createIntent(context, options);
                    intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                }
                // The receiver is set on the activity's shared launcher holder before launch, so
                // this ResultHandler of type 1 is in place when the intent starts.
                ResultHandler callback = new ResultHandler(1, activity);
                HolderCallback launcher = activity.resultLauncher;
                launcher.receiver = callback;
                ((androidx.activity.result.ActivityResultLauncher) launcher.target).launch(intent);
                break;
            }

        }

    }

}
