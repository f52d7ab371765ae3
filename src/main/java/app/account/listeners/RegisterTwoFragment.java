/*
 * Shows the second registration screen: onCreate resolves the hosting activity as an AccountHost,
 * and onViewCreated wires the next button to a NextClickListener built with 4 and this fragment.
 */
package app.account.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BaseFragment;
import androidx.fragment.app.FragmentActivity;

import chat.amor.R;

import com.google.android.material.button.MaterialButton;

import app.ui.NextClickListener;

public class RegisterTwoFragment extends BaseFragment {

    public AccountHost host;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Kept in a local, unlike the other account fragments, since only onCreate uses it here.
        FragmentActivity activity = getActivity();

        try
        {
            host = (AccountHost) activity;
        }
        catch( Exception e )
        {
            // A host that cannot be cast, or is null, sets called.
            called = true;
        }

        // Catches a null activity, which casts without throwing.
        if( host == null )
        {
            called = true;
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_two, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {

        MaterialButton nextButton = view.findViewById(R.id.next);

        nextButton.setOnClickListener(new NextClickListener(4, this));

    }

}
