// Stand-in for the ads SDK's SignatureNotFoundException.
package com.google.android.gms.internal.ads;

public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
