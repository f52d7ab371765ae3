// Stand-in for an ads SDK internal (obfuscated j70); no app job reaches it.
package com.google.android.gms.internal.ads;

public interface j70 {
    void a();
}
