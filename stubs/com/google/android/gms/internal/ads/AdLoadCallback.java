// Stand-in for the ads SDK's ad load callback; no ad ever loads.
package com.google.android.gms.internal.ads;

public class AdLoadCallback {
}
