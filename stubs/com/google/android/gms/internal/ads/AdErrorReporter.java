// Stand-in for the ads SDK's error reporter for ad loads; no ad ever loads.
package com.google.android.gms.internal.ads;

public class AdErrorReporter {
    public static AdErrorReporter forContext(android.content.Context context) {
        return new AdErrorReporter();
    }

    public void report(String label, Throwable error) {
    }
}
