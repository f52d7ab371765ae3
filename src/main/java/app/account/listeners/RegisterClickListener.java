/*
 * Validates the registration form held by RegisterOneFragment and, when every field passes, sends
 * a request carrying nick, password, email, repeated email and the session language. Checks run in
 * a fixed order and stop at the first failure, which is reported by constructing a red
 * SnackbarAndLists with one message: blank nick, nick under 4, nick pattern, too many separators,
 * blank password, password under 6, blank email, email pattern, no "gmail", then a blank,
 * malformed or different repeated email. Both switch branches repeat this chain and differ only in
 * how the request is built.
 */
package app.account.listeners;

import android.view.View;

import chat.amor.R;
import chat.amor.account.AccountActivity;

import util.SnackbarAndLists;

import java.util.regex.Pattern;

import app.base.TaskContext;
import search.SearchQueryListener;
import app.playback.ApiTask;

/**
 * Registration button handler. Index 0 registers through SearchQueryListener; any other index
 * registers through TaskContext with ProgressActionCallback. Both run the same validation first.
 */
public final class RegisterClickListener implements View.OnClickListener
{

    /**
     * Set by RegisterOneFragment: 0 for the normal form, 1 for the form whose email fields were
     * prefilled and hidden.
     */
    public final int index;
    /**
     * Read at tap time for its four inputs and its host, which must be an AccountActivity.
     */
    public final RegisterOneFragment owner;

    public RegisterClickListener(final RegisterOneFragment owner, final int index)
    {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {

        switch ( index )
        {
            case 0:
            {
                ((AccountActivity) owner.host).dismissDialogs();
                // String.valueOf turns a null Editable into the text "null" instead of throwing,
                // so these four strings are never null.
                String nick = String.valueOf( owner.nickInput.getText() );
                String password = String.valueOf( owner.passInput.getText() );
                String email = String.valueOf( owner.emailInput.getText() );
                String reemail = String.valueOf( owner.reemailInput.getText() );
                AccountActivity activity = (AccountActivity) owner.host;
                activity.hideKeyboard();
                activity.dismissDialogs();
                // Checked with matches, so the whole untrimmed nick must fit: a letter or
                // underscore first, then letters, digits or any of ^ - ` [ ] { } | _ \. For
                // example "john_doe" passes, while "9lives" and " john" fail.
                Pattern nickPattern = Pattern.compile("^[a-zA-Z_][a-zA-Z0-9^\\-`\\[\\]{}|_\\\\]*$");
                Pattern emailPattern = Pattern.compile("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+");
                // trim removes surrounding whitespace, so a nick of only spaces counts as blank.
                if ( !nick.trim().isEmpty() && !nick.trim().equals("") && !nick.trim().equals(" ") )
                {
                    // Length is measured after trimming: "abc" is rejected, "abcd" moves on.
                    if ( nick.trim().length() < 4 )
                    {
                        new SnackbarAndLists(activity.activity, activity.rootLayout,
                                activity.getResources().getString(R.string.validation_short_nickname),
                                R.color.colorRed, 0);
                    }
                    else if ( !nickPattern.matcher(nick).matches() )
                    {
                        new SnackbarAndLists(activity.activity, activity.rootLayout,
                                activity.getResources().getString(R.string.validation_invalid_nickname),
                                R.color.colorRed, 0);
                    }
                    else
                    {
                        // Limits how many separator characters the nickname may contain
                        int underscoreCount = nick.length() - nick.replaceAll("[_!?]+", "").length();
                        // Each replaceAll strips every listed character, so each length difference
                        // counts them: "ab_c-d" gives 1 + 1 = 2 and passes, "a_b-c_d" gives 2 + 1
                        // = 3 and is rejected. The pattern above already excludes ! and ?, so in
                        // practice underscores and dashes are what get counted.
                        if ( nick.length() - nick.replaceAll("[-!?]+", "").length() + underscoreCount > 2 )
                        {
                            new SnackbarAndLists(activity.activity, activity.rootLayout,
                                    activity.getResources().getString(R.string.validation_dash_nickname),
                                    R.color.colorRed, 0);
                        }
                        else if ( !password.trim().isEmpty() && !password.trim().equals("") && !password.trim().equals(" ") )
                        {
                            // Only the trimmed length must reach 6; the password itself is sent
                            // untrimmed.
                            if ( password.trim().length() < 6 )
                            {
                                new SnackbarAndLists(activity.activity, activity.rootLayout,
                                        activity.getResources().getString(R.string.validation_password_short),
                                        R.color.colorRed, 0);
                            }
                            else if ( !email.trim().isEmpty() && !email.trim().equals("") && !email.trim().equals(" ") )
                            {
                                // The untrimmed email is matched, so surrounding spaces make it
                                // invalid.
                                if ( !emailPattern.matcher(email).matches() )
                                {
                                    new SnackbarAndLists(activity.activity, activity.rootLayout,
                                            activity.getResources().getString(R.string.validation_email_invalid),
                                            R.color.colorRed, 0);
                                }
                                else if ( !email.trim().toLowerCase().contains("gmail") )
                                {
                                    new SnackbarAndLists(activity.activity, activity.rootLayout,
                                            activity.getResources().getString(R.string.validation_email_gmail),
                                            R.color.colorRed, 0);
                                }
                                else if ( !reemail.trim().isEmpty() && !reemail.trim().equals("") && !reemail.trim().equals(" ") )
                                {
                                    // A malformed repeated email also reports
                                    // validation_email_nomatch rather than
                                    // validation_email_invalid.
                                    if ( !emailPattern.matcher(reemail).matches() )
                                    {
                                        new SnackbarAndLists(activity.activity, activity.rootLayout,
                                                activity.getResources().getString(R.string.validation_email_nomatch),
                                                R.color.colorRed, 0);
                                    }
                                    else if ( !email.equals(reemail) )
                                    {
                                        new SnackbarAndLists(activity.activity, activity.rootLayout,
                                                activity.getResources().getString(R.string.validation_email_nomatch),
                                                R.color.colorRed, 0);
                                    }
                                    else
                                    {
                                        // Path for index 0. Arguments are sent in this order:
                                        // nick, password, email, repeat email, language.
                                        SearchQueryListener request = new SearchQueryListener(21, 0);
                                        // The TaskContext built from the activity, nick, password
                                        // and 11 is installed as the request's listener before the
                                        // task starts.
                                        request.listener = new TaskContext(activity, nick, password, 11);
                                        String language = activity.session.getLanguage();
                                        // The nick and password go out exactly as entered, without
                                        // trimming.
                                        new ApiTask(request, null).execute(new String[]{nick, password, email, reemail, language});
                                    }
                                }
                                else
                                {
                                    new SnackbarAndLists(activity.activity, activity.rootLayout,
                                            activity.getResources().getString(R.string.validation_email_nomatch),
                                            R.color.colorRed, 0);
                                }
                            }
                            else
                            {
                                // Reached when the email is blank after trimming.
                                new SnackbarAndLists(activity.activity, activity.rootLayout,
                                        activity.getResources().getString(R.string.validation_email_empty),
                                        R.color.colorRed, 0);
                            }
                        }
                        else
                        {
                            // Reached when the password is blank after trimming; the nick has
                            // already passed all its checks.
                            new SnackbarAndLists(activity.activity, activity.rootLayout,
                                    activity.getResources().getString(R.string.validation_password_empty),
                                    R.color.colorRed, 0);
                        }
                    }
                }
                else
                {
                    // Reached when the nick is blank after trimming; nothing else is checked or
                    // sent.
                    new SnackbarAndLists(activity.activity, activity.rootLayout,
                            activity.getResources().getString(R.string.validation_blank_nickname),
                            R.color.colorRed, 0);
                }
                break;
            }
            // Path for the prefilled form. The validation is the same, but the request uses
            // TaskContext and ProgressActionCallback type 2.
            default:
            {
                ((AccountActivity) owner.host).dismissDialogs();
                // In the prefilled form both email inputs hold the host's prefilledEmail even
                // though hidden, so they normally pass the equality check but still face the
                // pattern and gmail tests.
                String nick = String.valueOf( owner.nickInput.getText() );
                String password = String.valueOf( owner.passInput.getText() );
                String email = String.valueOf( owner.emailInput.getText() );
                String reemail = String.valueOf( owner.reemailInput.getText() );
                AccountActivity activity = (AccountActivity) owner.host;
                activity.hideKeyboard();
                activity.dismissDialogs();
                // Same patterns as index 0; a change to the rules must be made in both branches to
                // keep the two paths consistent.
                Pattern nickPattern = Pattern.compile("^[a-zA-Z_][a-zA-Z0-9^\\-`\\[\\]{}|_\\\\]*$");
                Pattern emailPattern = Pattern.compile("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+");
                if ( !nick.trim().isEmpty() && !nick.trim().equals("") && !nick.trim().equals(" ") )
                {
                    if ( nick.trim().length() < 4 )
                    {
                        new SnackbarAndLists(activity.activity, activity.rootLayout,
                                activity.getResources().getString(R.string.validation_short_nickname),
                                R.color.colorRed, 0);
                    }
                    else if ( !nickPattern.matcher(nick).matches() )
                    {
                        new SnackbarAndLists(activity.activity, activity.rootLayout,
                                activity.getResources().getString(R.string.validation_invalid_nickname),
                                R.color.colorRed, 0);
                    }
                    else
                    {
                        // Limits how many separator characters the nickname may contain
                        int underscoreCount = nick.length() - nick.replaceAll("[_!?]+", "").length();
                        // Same count as index 0: "a-b-c" has two dashes and passes, "a-b-c-d" has
                        // three and is rejected.
                        if ( nick.length() - nick.replaceAll("[-!?]+", "").length() + underscoreCount > 2 )
                        {
                            new SnackbarAndLists(activity.activity, activity.rootLayout,
                                    activity.getResources().getString(R.string.validation_dash_nickname),
                                    R.color.colorRed, 0);
                        }
                        else if ( !password.trim().isEmpty() && !password.trim().equals("") && !password.trim().equals(" ") )
                        {
                            if ( password.trim().length() < 6 )
                            {
                                new SnackbarAndLists(activity.activity, activity.rootLayout,
                                        activity.getResources().getString(R.string.validation_password_short),
                                        R.color.colorRed, 0);
                            }
                            else if ( !email.trim().isEmpty() && !email.trim().equals("") && !email.trim().equals(" ") )
                            {
                                // A prefilledEmail with uppercase letters in its domain fails
                                // here, since the domain part allows only a to z.
                                if ( !emailPattern.matcher(email).matches() )
                                {
                                    new SnackbarAndLists(activity.activity, activity.rootLayout,
                                            activity.getResources().getString(R.string.validation_email_invalid),
                                            R.color.colorRed, 0);
                                }
                                else if ( !email.trim().toLowerCase().contains("gmail") )
                                {
                                    new SnackbarAndLists(activity.activity, activity.rootLayout,
                                            activity.getResources().getString(R.string.validation_email_gmail),
                                            R.color.colorRed, 0);
                                }
                                else if ( !reemail.trim().isEmpty() && !reemail.trim().equals("") && !reemail.trim().equals(" ") )
                                {
                                    if ( !emailPattern.matcher(reemail).matches() )
                                    {
                                        new SnackbarAndLists(activity.activity, activity.rootLayout,
                                                activity.getResources().getString(R.string.validation_email_nomatch),
                                                R.color.colorRed, 0);
                                    }
                                    else if ( !email.equals(reemail) )
                                    {
                                        new SnackbarAndLists(activity.activity, activity.rootLayout,
                                                activity.getResources().getString(R.string.validation_email_nomatch),
                                                R.color.colorRed, 0);
                                    }
                                    else
                                    {
                                        // Unlike index 0, the request object is a TaskContext
                                        // given only nick and password, its listener is the
                                        // progress callback, and ApiTask takes it through the
                                        // one-argument constructor.
                                        TaskContext builder = new TaskContext(nick, password);
                                        builder.listener = new ProgressActionCallback(activity, 2);
                                        // Read from the session at send time and sent as the last
                                        // of the five strings.
                                        String language = activity.session.getLanguage();
                                        new ApiTask(builder).execute(new String[]{nick, password, email, reemail, language});
                                    }
                                }
                                else
                                {
                                    new SnackbarAndLists(activity.activity, activity.rootLayout,
                                            activity.getResources().getString(R.string.validation_email_nomatch),
                                            R.color.colorRed, 0);
                                }
                            }
                            else
                            {
                                new SnackbarAndLists(activity.activity, activity.rootLayout,
                                        activity.getResources().getString(R.string.validation_email_empty),
                                        R.color.colorRed, 0);
                            }
                        }
                        else
                        {
                            new SnackbarAndLists(activity.activity, activity.rootLayout,
                                    activity.getResources().getString(R.string.validation_password_empty),
                                    R.color.colorRed, 0);
                        }
                    }
                }
                else
                {
                    new SnackbarAndLists(activity.activity, activity.rootLayout,
                            activity.getResources().getString(R.string.validation_blank_nickname),
                            R.color.colorRed, 0);
                }
                break;
            }
        }

    }

}
