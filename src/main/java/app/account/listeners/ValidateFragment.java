/*
 * Shows the account validation screen: onCreate resolves the activity as the AccountHost and keeps
 * it, and onViewCreated binds the code input and three buttons, giving each a
 * ValidateClickListener with index 0, 1 or 2, then tints the code field for the session theme.
 */
package app.account.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.BaseFragment;
import androidx.fragment.app.FragmentActivity;

import chat.amor.R;
import chat.amor.account.AccountActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import util.AppUiUtils;

public class ValidateFragment extends BaseFragment
{

    public AccountHost host;
    /**
     * Used by ValidateClickListener as the Context for its empty-code message.
     */
    public FragmentActivity activity;

    /**
     * Passed with the message to SnackbarAndLists when the entered code is empty.
     */
    public RelativeLayout mainLayout;

    public TextInputLayout codeLayout;
    public TextInputEditText codeInput;

    public MaterialButton validateButton;
    public MaterialButton cancelButton;
    public MaterialButton resendButton;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        activity = getActivity();

        try
        {
            // A host that cannot be cast, or is null, sets called.
            host = (AccountHost) activity;
        }
        catch( Exception e )
        {
            called = true;
        }

        // Catches a null activity, which casts without throwing.
        if( host == null )
        {
            called = true;
        }

    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_validate, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {

        mainLayout = view.findViewById(R.id.main);

        codeInput = view.findViewById(R.id.code);
        codeLayout = view.findViewById(R.id.code_layout);

        validateButton = view.findViewById(R.id.validate);
        cancelButton = view.findViewById(R.id.cancel);
        resendButton = view.findViewById(R.id.resend);

        validateButton.setOnClickListener(new ValidateClickListener(this, 0));
        cancelButton.setOnClickListener(new ValidateClickListener(this, 1));
        // Index 2 has no case of its own in ValidateClickListener and reaches its default branch,
        // the resend dialog.
        resendButton.setOnClickListener(new ValidateClickListener(this, 2));

        // Needs host to be an AccountActivity; a null host makes reading session throw.
        AppUiUtils.tintInputLayout(activity, codeLayout, ((AccountActivity) host).session.isDarkTheme());

    }

}
