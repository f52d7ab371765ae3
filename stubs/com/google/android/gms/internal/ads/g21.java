// Stand-in for an ads SDK internal (obfuscated g21); no ad ever loads.
package com.google.android.gms.internal.ads;

public interface g21 {
    void f(Object result);

    void v(Throwable error);
}
