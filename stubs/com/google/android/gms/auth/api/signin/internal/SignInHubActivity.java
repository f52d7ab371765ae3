// Stand-in for Google sign-in's hub activity: nobody signs in here unless a test set
// signinintent.GoogleSignInIntents.signedInEmail, which the intent then carries.
package com.google.android.gms.auth.api.signin.internal;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Finishes at once: RESULT_OK with the account name when the intent names one, else RESULT_CANCELED. */
public class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the real hub activity, no sign-in flow is shown; only this extra decides.
        String email = getIntent().getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (email != null) {
            setResult(RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, email));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
