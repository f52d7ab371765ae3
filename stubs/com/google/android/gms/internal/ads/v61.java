// Stand-in for an ads SDK internal (obfuscated v61); no app job reaches it.
package com.google.android.gms.internal.ads;

public interface v61 {
    TinkKey i(c71 serialized) throws java.security.GeneralSecurityException;
}
