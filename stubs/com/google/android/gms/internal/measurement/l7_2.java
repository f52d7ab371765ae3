// Stand-in for a shrunk measurement flag holder (dead code): t.s.a() gives the flags.
package com.google.android.gms.internal.measurement;

public class l7_2 {
    public static final l7_2 t = new l7_2();
    public final Supplier s = new Supplier();

    public static class Supplier {
        public Object a() {
            return new m7_2();
        }
    }
}
