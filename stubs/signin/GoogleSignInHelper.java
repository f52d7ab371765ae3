// Stand-in for Google Sign-In's GoogleSignInClient base (sign-in is not available): its context and options.
package signin;

import android.content.Context;

public class GoogleSignInHelper {

    public final Context context;
    public final Object signInOptions;

    public GoogleSignInHelper(Context context, Object signInOptions) {
        this.context = context;
        this.signInOptions = signInOptions;
    }

    /** How sign-in can run; 1 = no Google sign-in implementation on this device. */
    public int getSignInMode() {
        return 1;
    }
}
