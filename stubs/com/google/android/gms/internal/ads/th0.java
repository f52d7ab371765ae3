// Stand-in for an ads SDK internal (obfuscated th0); no app job reaches it.
package com.google.android.gms.internal.ads;

public interface th0 {
    void f();
}
