// Stand-in for Google sign-in's hub activity: nobody signs in here.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;

public class SignInHubActivity extends Activity {
}
