// Stand-in for the measurement SDK (obfuscated l0_2, a bundle receiver); nothing is measured or sent.
package com.google.android.gms.internal.measurement;

public class l0_2 {
}
