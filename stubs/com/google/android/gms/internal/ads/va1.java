// Stand-in for an ads SDK internal (obfuscated va1); no app job reaches it.
package com.google.android.gms.internal.ads;

public enum va1 {
    TINK, CRUNCHY, RAW
}
