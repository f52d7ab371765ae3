// Stand-in for an ads SDK internal (obfuscated c61); no app job reaches it.
package com.google.android.gms.internal.ads;

public interface c61 {
    a71 h(h31 parameters) throws java.security.GeneralSecurityException;
}
