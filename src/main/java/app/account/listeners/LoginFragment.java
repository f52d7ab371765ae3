/*
 * Hosts the login screen: onCreate resolves the activity as the AccountHost, and onViewCreated
 * binds the form fields, content panels and buttons, attaches a LoginClickListener with a distinct
 * index to each of six buttons, then themes the inputs and register buttons from the session's
 * dark-theme flag. The listeners hold this fragment and read its public view fields and host when
 * tapped, so those fields must be bound before any tap.
 */
package app.account.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.BaseFragment;
import androidx.fragment.app.FragmentActivity;

import chat.amor.R;
import chat.amor.account.AccountActivity;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import util.AppUiUtils;

public class LoginFragment extends BaseFragment
{

    /**
     * Set from getActivity in onCreate and left null when the cast fails; later code casts it
     * further to AccountActivity.
     */
    public AccountHost host;
    /**
     * The raw activity from getActivity, passed as the Context to the theming calls.
     */
    public FragmentActivity activity;

    public TextInputLayout nickLayout;
    public TextInputLayout passLayout;

    public TextInputEditText nickInput;
    public TextInputEditText passInput;

    /**
     * Its GONE visibility is what LoginClickListener index 1 checks to choose between revealing
     * the form and submitting it.
     */
    public LinearLayout loginContent;
    public LinearLayout registerContent;

    public MaterialButton loginButton;
    public MaterialButton recoverButton;
    public MaterialButton registerButton;
    public MaterialButton validationButton;
    public MaterialButton googleRegisterButton;

    public SignInButton googleButton;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        activity = getActivity();

        try
        {
            // The cast throws if the activity does not implement AccountHost; that case and a null
            // host are both caught here and set called.
            host = (AccountHost) activity;
        }
        catch( Exception e )
        {
            called = true;
        }

        // A null activity casts without throwing, so this check is what catches it.
        if( host == null )
        {
            called = true;
        }

    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {

        nickInput = view.findViewById(R.id.nick);
        nickLayout = view.findViewById(R.id.nick_layout);

        passInput = view.findViewById(R.id.pass);
        passLayout = view.findViewById(R.id.pass_layout);

        loginButton = view.findViewById(R.id.login);
        registerButton = view.findViewById(R.id.register);
        recoverButton = view.findViewById(R.id.recover);
        validationButton = view.findViewById(R.id.validation);
        recoverButton = view.findViewById(R.id.recover);
        googleButton = view.findViewById(R.id.google_button);
        googleRegisterButton = view.findViewById(R.id.register_google);

        loginContent = view.findViewById(R.id.login_content);
        registerContent = view.findViewById(R.id.register_content);

        // The index picks the branch in LoginClickListener.onClick: 0 recover, 1 login, 2
        // register, 3 validation, 4 Google sign-in, 5 Google register.
        recoverButton.setOnClickListener(new LoginClickListener(this, 0));
        loginButton.setOnClickListener(new LoginClickListener(this, 1));
        registerButton.setOnClickListener(new LoginClickListener(this, 2));
        validationButton.setOnClickListener(new LoginClickListener(this, 3));
        googleButton.setOnClickListener(new LoginClickListener(this, 4));
        googleRegisterButton.setOnClickListener(new LoginClickListener(this, 5));

        // These casts need host to be an AccountActivity; if onCreate left host null, reading
        // session throws.
        AppUiUtils.tintInputLayout(activity, nickLayout, ((AccountActivity) host).session.isDarkTheme());
        AppUiUtils.tintInputLayout(activity, passLayout, ((AccountActivity) host).session.isDarkTheme());
        AppUiUtils.styleButton(activity, registerButton, ((AccountActivity) host).session.isDarkTheme());
        AppUiUtils.styleButton(activity, googleRegisterButton, ((AccountActivity) host).session.isDarkTheme());

    }

}
