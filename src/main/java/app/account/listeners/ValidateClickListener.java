/*
 * Handles the three buttons of ValidateFragment by index: 0 submits the entered code, 1 goes back
 * through the host activity, and any other index opens a dialog asking for an email to resend to.
 * The submit path pairs the code with the nick stored in preferences, falling back to
 * default_register_nick when none is stored.
 */
package app.account.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import chat.amor.R;
import chat.amor.account.AccountActivity;

import util.SnackbarAndLists;

import app.ui.Dispatcher;
import dialogs.DialogBuilder;
import prefs.AppSettings;
import app.playback.ApiTask;
import util.AppUiUtils;

public final class ValidateClickListener implements View.OnClickListener
{

    public final int index;
    public final ValidateFragment owner;

    public ValidateClickListener(final ValidateFragment owner, final int index)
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
                String code = String.valueOf( owner.codeInput.getText() );
                // Only an empty string is rejected; the code is not trimmed, so spaces alone are
                // sent.
                if ( code.isEmpty() )
                {
                    new SnackbarAndLists(owner.activity, owner.mainLayout,
                            owner.getResources().getString(R.string.validate_response4), R.color.colorRed, 0);
                }
                else
                {
                    AccountActivity activity = (AccountActivity) owner.host;
                    // A Dispatcher of type 18 gets a ProgressActionCallback of type 0 as its
                    // listener before the task runs.
                    Dispatcher request = new Dispatcher(18);
                    request.listener = new ProgressActionCallback(activity, 0);
                    AppSettings session = activity.session;
                    Context context = session.context;
                    String key = context.getString(R.string.key_register_nick);
                    String defaultNick = context.getString(R.string.default_register_nick);
                    // Reads the nick saved under key_register_nick, or default_register_nick when
                    // none is stored.
                    String nick = session.preferences.getString(key, defaultNick);
                    String language = activity.session.getLanguage();
                    // Arguments are sent in this order: nick, code, language.
                    new ApiTask(request, null).execute(new String[]{nick, code, language});
                }
                break;
            }

            // Cancel acts like the back action on the host activity.
            case 1:
                ((AccountActivity) owner.host).onBackPressed();
                break;

            // Index 2, the resend button, lands here.
            default:
            {
                AccountActivity activity = (AccountActivity) owner.host;
                activity.hideKeyboard();
                View dialogView = LayoutInflater.from(activity.activity).inflate(R.layout.dialog_resend, null);
                AppCompatEditText emailInput = dialogView.findViewById(R.id.email);
                DialogBuilder builder = new DialogBuilder(activity.activity);
                builder.setView(dialogView);
                builder.setCancelable(true);
                builder.background = AppUiUtils.dialogBackground(activity.activity, activity.isDark);
                // The listeners get index 0, where the login recover dialog passes 1; the dialog
                // is then stored in activity.resendDialog and shown.
                builder.setPositiveButton(activity.getResources().getString(R.string.accept),
                        new ConfirmFieldListener(activity, emailInput, 0));
                builder.setNegativeButton(activity.getResources().getString(R.string.cancel),
                        new DialogActionListener(activity, 0));
                (activity.resendDialog = builder.create()).show();
                break;
            }
        }

    }

}
