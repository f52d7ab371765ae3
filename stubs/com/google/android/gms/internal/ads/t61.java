// Stand-in for an ads SDK internal (obfuscated t61); no app job reaches it.
package com.google.android.gms.internal.ads;

public interface t61 {
    h31 g(a71 serialized) throws java.security.GeneralSecurityException;
}
