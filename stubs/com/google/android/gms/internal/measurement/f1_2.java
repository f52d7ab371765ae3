// Stand-in for a measurement SDK internal (dead code).
package com.google.android.gms.internal.measurement;

public interface f1_2 {
}
