// Stand-in for an ads SDK internal (obfuscated wx0); no app job reaches it.
package com.google.android.gms.internal.ads;

public interface wx0 {
    void e(Object object);
}
