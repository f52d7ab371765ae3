// Stand-in for a measurement flag holder (dead code): instance.supplier.get() gives the flags.
package com.google.android.gms.internal.measurement;

public class l7_2 {
    public static final l7_2 instance = new l7_2();
    public final Supplier supplier = new Supplier();

    public static class Supplier {
        public Object get() {
            return new m7_2();
        }
    }
}
