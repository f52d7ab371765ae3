// Stand-in for the ads SDK's config flags; no ad ever loads.
package com.google.android.gms.internal.ads;

public final class AdsFlags {
    public static final AdsFlag signalGeneratorEnabled = new AdsFlag();
    public static final AdsFlag signalGeneratorMaxRetries = new AdsFlag();
}
