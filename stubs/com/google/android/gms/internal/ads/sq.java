// Stand-in for an ads SDK internal (obfuscated sq); no ad ever loads.
package com.google.android.gms.internal.ads;

public class sq {
    public sq(android.content.Context context, String adUnitId) {
    }

    public void b(Object request, qd0 callback) {
    }
}
