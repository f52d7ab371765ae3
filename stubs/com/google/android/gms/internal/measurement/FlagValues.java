// Stand-in for measurement flags (dead code).
package com.google.android.gms.internal.measurement;

public class FlagValues {
}
