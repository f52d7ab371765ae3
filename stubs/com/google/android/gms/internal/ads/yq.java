// Stand-in for an ads SDK internal (obfuscated yq); no ad ever loads.
package com.google.android.gms.internal.ads;

public class yq {
    public yq(android.content.Context context, String adUnitId) {
    }

    public void b(Object request, qd0 callback) {
    }
}
