// Stands in for GMS ads' click-signal exception.
package com.google.android.gms.internal.ads;

public class ClickSignalException extends Exception {
    public ClickSignalException(String message) {
        super(message);
    }
}
