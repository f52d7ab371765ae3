// Stand-in for an ads SDK internal (obfuscated pk); no ad ever loads.
package com.google.android.gms.internal.ads;

public class pk {
    public pk(android.content.Context context, String adUnitId) {
    }

    public void d(Object request, Object callback) {
    }
}
