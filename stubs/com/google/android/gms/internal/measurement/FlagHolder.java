// Stand-in for a measurement flag holder (dead code): instance.supplier.get() gives the flags.
package com.google.android.gms.internal.measurement;

public class FlagHolder {
    public static final FlagHolder instance = new FlagHolder();
    public final Supplier supplier = new Supplier();

    public static class Supplier {
        public Object get() {
            return new FlagValues();
        }
    }
}
