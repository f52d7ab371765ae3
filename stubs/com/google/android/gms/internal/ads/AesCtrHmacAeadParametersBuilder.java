// Stand-in for the ads SDK's copy of Tink's AesCtrHmacAeadParametersBuilder; no app job reaches it.
package com.google.android.gms.internal.ads;

public class AesCtrHmacAeadParametersBuilder {
    public Object w;
    public Object x;

    public AesCtrHmacAeadParametersBuilder(int kind) {
    }

    public void i(int value) {
    }

    public void m(int value) {
    }

    public void o(int value) {
    }

    public void r(int value) {
    }

    public h31 v() {
        return new h31();
    }
}
