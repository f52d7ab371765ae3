/*
 * Builds the first registration screen and picks which RegisterClickListener handles its button.
 * onCreate resolves the host and sets prefilled from AccountActivity.prefilledEmail; onViewCreated
 * then binds the four inputs, copies that email into both email fields when prefilled, and
 * attaches the index 1 listener in that case or the index 0 listener otherwise. The listener reads
 * the inputs from this fragment at tap time, so hidden fields still supply their values.
 */
package app.account.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BaseFragment;
import androidx.fragment.app.FragmentActivity;

import chat.amor.R;
import chat.amor.account.AccountActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import util.AppUiUtils;

/**
 * Step one of registration. When the host has a non-empty prefilledEmail, it fills in and hides both
 * email fields.
 */
public class RegisterOneFragment extends BaseFragment
{
    public AccountHost host;
    public FragmentActivity activity;

    /**
     * Decided once in onCreate and read in onViewCreated; onCreate runs first in the fragment
     * lifecycle, so the flag is set before any view is bound.
     */
    public boolean prefilled = false;

    public TextInputLayout nickLayout;
    public TextInputLayout passLayout;
    public TextInputLayout emailLayout;
    public TextInputLayout reemailLayout;

    public TextInputEditText nickInput;
    public TextInputEditText passInput;
    public TextInputEditText emailInput;
    public TextInputEditText reemailInput;

    public MaterialButton registerButton;

    /**
     * Both listeners exist from construction, but only one is attached to registerButton: index 0
     * for the normal form, index 1 for the prefilled one.
     */
    public final RegisterClickListener registerClick = new RegisterClickListener(this, 0);
    public final RegisterClickListener prefilledClick = new RegisterClickListener(this, 1);

    @Override
    public final void onCreate( Bundle savedInstanceState )
    {

        super.onCreate( savedInstanceState );

        activity = getActivity();

        try
        {
            host = (AccountHost) activity;
        }
        catch( Exception e )
        {
            // A host that cannot be cast, or is null, sets called.
            called = true;
        }

        if( host == null )
        {
            called = true;
        }

        // This needs the host to be an AccountActivity with a non-null prefilledEmail, or it throws.
        if( !((AccountActivity) host).prefilledEmail.isEmpty() )
        {
            prefilled = true;
        }

    }

    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        return inflater.inflate( R.layout.fragment_register_one, container, false );
    }

    @Override
    public final void onViewCreated( View view, Bundle bundle )
    {

        nickLayout = view.findViewById( R.id.nick_layout );
        passLayout = view.findViewById( R.id.pass_layout );
        emailLayout = view.findViewById( R.id.email_layout );
        reemailLayout = view.findViewById( R.id.reemail_layout );

        nickInput = view.findViewById( R.id.nick );
        passInput = view.findViewById( R.id.pass );
        emailInput = view.findViewById( R.id.email );
        reemailInput = view.findViewById( R.id.reemail );

        registerButton = view.findViewById( R.id.register );

        if ( prefilled )
        {

            // The same text goes into both fields, so the email and repeated email compare equal
            // when validated.
            emailInput.setText( ((AccountActivity) host).prefilledEmail );
            reemailInput.setText( ((AccountActivity) host).prefilledEmail );

            // GONE removes the layouts from the form while their inputs keep the prefilled text.
            emailLayout.setVisibility( View.GONE );
            reemailLayout.setVisibility( View.GONE );

            registerButton.setOnClickListener( prefilledClick );

        } else
        {
            registerButton.setOnClickListener( registerClick );
        }

        // All four layouts are tinted whatever prefilled is; this needs host to be an
        // AccountActivity.
        AppUiUtils.tintInputLayout( activity, nickLayout, ((AccountActivity) host).session.isDarkTheme() );
        AppUiUtils.tintInputLayout( activity, passLayout, ((AccountActivity) host).session.isDarkTheme() );
        AppUiUtils.tintInputLayout( activity, emailLayout, ((AccountActivity) host).session.isDarkTheme() );
        AppUiUtils.tintInputLayout( activity, reemailLayout, ((AccountActivity) host).session.isDarkTheme() );

    }

}
