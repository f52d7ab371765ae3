// Stand-in for Google Sign-In's internal intent factory (sign-in is not available): opens the sign-in stand-in activity.
package signinintent;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

/**
 * The intent opens SignInHubActivity, which reports the sign-in as cancelled unless a test set signedInEmail.
 */
public final class GoogleSignInIntents {

    public static final Logger logger = new Logger();

    /** The Google account a test signs in with; null: nobody is signed in. */
    public static String signedInEmail;

    private GoogleSignInIntents() {
    }

    /**
     * Options are ignored; the real factory hands them to the activity.
     */
    public static Intent createIntent(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent(context, SignInHubActivity.class);
        if (signedInEmail != null) intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, signedInEmail);
        return intent;
    }

    /** Internal log of the sign-in library; writes nothing. */
    public static final class Logger {
        public void log(String message) {
        }
    }
}
