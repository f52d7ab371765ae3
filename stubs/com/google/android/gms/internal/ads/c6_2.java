// Stand-in for the ads SDK's SignatureNotFoundException (obfuscated c6_2).
package com.google.android.gms.internal.ads;

public class c6_2 extends Exception {
    public c6_2(String message) {
        super(message);
    }
}
