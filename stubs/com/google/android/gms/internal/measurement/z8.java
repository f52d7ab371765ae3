// Stand-in for a shrunk measurement flag check (dead code).
package com.google.android.gms.internal.measurement;

public class z8 {

    public static void b() {
    }
}
