// Stands in for GMS ads' done future: holds its value.
package com.google.android.gms.internal.ads;

public class ImmediateFuture {
    public final Object value;

    public ImmediateFuture(Object value) {
        this.value = value;
    }
}
