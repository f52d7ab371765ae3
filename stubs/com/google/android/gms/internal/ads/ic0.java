// Stand-in for an ads SDK internal (obfuscated ic0); no ad ever loads.
package com.google.android.gms.internal.ads;

public class ic0 {
    public final java.util.Map a = new java.util.concurrent.ConcurrentHashMap();

    public void a(java.util.Map values, boolean immediate) {
    }
}
