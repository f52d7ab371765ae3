// Stand-in for a measurement SDK internal (obfuscated f0_2).
package com.google.android.gms.internal.measurement;

public class f0_2 {
}
