// Stand-in for an ads SDK internal (obfuscated b91); no app job reaches it.
package com.google.android.gms.internal.ads;

public class b91 {
    public static b91 y(Object value, kc1 registry) throws InvalidProtocolBufferException {
        throw new InvalidProtocolBufferException("no key format");
    }

    public int v() {
        return 0;
    }

    public b91 A() {
        return this;
    }

    public b91 z() {
        return this;
    }

    public int l() {
        return 0;
    }

    public Object b() {
        return null;
    }
}
