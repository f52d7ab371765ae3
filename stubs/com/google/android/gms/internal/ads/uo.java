// Stand-in for an ads SDK internal (obfuscated uo); no ad ever loads.
package com.google.android.gms.internal.ads;

public class uo {
    public static uo a(android.content.Context context) {
        return new uo();
    }

    public void d(String label, Throwable error) {
    }
}
