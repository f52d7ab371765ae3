// Stand-in for an ads SDK internal (obfuscated gl0); no app job reaches it.
package com.google.android.gms.internal.ads;

public class gl0 {
    public Object w;
    public Object x;

    public gl0(int kind) {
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
