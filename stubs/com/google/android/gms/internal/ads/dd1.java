// Stand-in for an ads SDK internal (obfuscated dd1); no app job reaches it.
package com.google.android.gms.internal.ads;

public class dd1 extends Exception {
    public dd1(String message) {
        super(message);
    }
}
