// Stand-in for an ads SDK internal (obfuscated ca1); no app job reaches it.
package com.google.android.gms.internal.ads;

public class ca1 {
    public void f(String typeUrl) {
    }

    public void g(Object value) {
    }

    public void e(OutputPrefixType prefix) {
    }

    public Object b() {
        return new da1();
    }
}
