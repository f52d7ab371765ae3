// Stand-in for the ads SDK's copy of Tink's AesEaxKeyBuilder; no app job reaches it.
package com.google.android.gms.internal.ads;

public class AesEaxKeyBuilder {
    public Object t;
    public Object u;
    public Object v;

    public AesEaxKeyBuilder(int kind) {
    }

    public TinkKey w() {
        return null;
    }
}
