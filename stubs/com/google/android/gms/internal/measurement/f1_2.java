// Stand-in for a measurement SDK internal (obfuscated f1_2).
package com.google.android.gms.internal.measurement;

public interface f1_2 {
}
