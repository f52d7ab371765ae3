// Stand-in for a measurement flag check (dead code).
package com.google.android.gms.internal.measurement;

public class FlagCheck {

    public static void check() {
    }
}
