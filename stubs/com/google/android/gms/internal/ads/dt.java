// Stand-in for an ads SDK internal (obfuscated dt); no app job reaches it.
package com.google.android.gms.internal.ads;

public interface dt {
    Object b(TinkKey key) throws java.security.GeneralSecurityException;
}
