// Stand-in for the ads SDK's copy of Tink's AesEaxParametersBuilder; no app job reaches it.
package com.google.android.gms.internal.ads;

public class AesEaxParametersBuilder {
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
