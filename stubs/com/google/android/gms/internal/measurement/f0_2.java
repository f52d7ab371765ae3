// Stand-in for a measurement SDK internal (dead code).
package com.google.android.gms.internal.measurement;

public class f0_2 {
}
