// Stands in for GMS ads' done future (zzfwm): holds its value.
package com.google.android.gms.internal.ads;

public class i21 {
    public final Object value;

    public i21(Object value) {
        this.value = value;
    }
}
