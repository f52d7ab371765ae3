// Stand-in for Google Sign-In's GoogleSignInOptions (sign-in is not available): holds the options, nothing more.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;

public final class GoogleSignInOptions {

    /** Scopes: email, openid, games_lite, games. */
    public static final Scope D = new Scope("email");
    public static final Scope E = new Scope("openid");
    public static final Scope F = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope G = new Scope("https://www.googleapis.com/auth/games");

    /** The default sign-in options (DEFAULT_SIGN_IN). */
    public static final GoogleSignInOptions C = new GoogleSignInOptions(3, new ArrayList(), null, false, false, false,
            null, null, new HashMap(), null);

    public final int version;
    public final ArrayList t;
    public final Account u;
    public final boolean v;
    public final boolean w;
    public final boolean x;
    public final String y;
    public final String z;
    public final ArrayList A;
    public final String B;

    public GoogleSignInOptions(int version, ArrayList scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, HashMap extensions, String logSessionId) {
        this.version = version;
        this.t = scopes;
        this.u = account;
        this.v = idTokenRequested;
        this.w = serverAuthCodeRequested;
        this.x = forceCodeForRefreshToken;
        this.y = serverClientId;
        this.z = hostedDomain;
        this.A = new ArrayList(extensions.values());
        this.B = logSessionId;
    }

    /** The extensions as a map. */
    public static HashMap k(ArrayList extensions) {
        HashMap map = new HashMap();
        if (extensions != null) {
            for (Object extension : extensions) map.put(extension, extension);
        }
        return map;
    }
}
