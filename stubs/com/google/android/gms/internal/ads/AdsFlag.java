// Stand-in for an ads SDK config flag; no ad ever loads.
package com.google.android.gms.internal.ads;

public class AdsFlag {
}
