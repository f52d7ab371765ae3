// Stand-in for the ads SDK's mediation native ad (dead code).
package com.google.android.gms.internal.ads;

public class MediationNativeAd {
}
