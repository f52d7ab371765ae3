// Stand-in for an ads SDK internal (obfuscated ro); no app job reaches it.
package com.google.android.gms.internal.ads;

public class ro {
    public Object w;

    public void R(int value) {
    }

    public void K(int value) {
    }

    public void Z() {
    }

    public AesEaxParameters g0() {
        return new AesEaxParameters();
    }
}
