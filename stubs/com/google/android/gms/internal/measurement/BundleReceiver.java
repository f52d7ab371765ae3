// Stand-in for the measurement SDK (a bundle receiver); nothing is measured or sent.
package com.google.android.gms.internal.measurement;

public class BundleReceiver {
}
