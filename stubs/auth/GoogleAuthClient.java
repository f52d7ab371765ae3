// Stand-in for Google Sign-In's GoogleSignInClient (sign-in is not available): nobody is ever signed in.
package auth;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import signin.GoogleSignInHelper;

public class GoogleAuthClient extends GoogleSignInHelper {

    public GoogleAuthClient(Activity activity, GoogleSignInOptions options) {
        super(activity, options);
    }

    /** Signs out; nobody is signed in, so nothing happens. */
    public void signOut() {
    }
}
