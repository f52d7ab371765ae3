// Stands in for GMS ads' click-signal exception.
package com.google.android.gms.internal.ads;

public class j9 extends Exception {
    public j9(String message) {
        super(message);
    }
}
