// Stand-in for an ads SDK internal (obfuscated t81); no app job reaches it.
package com.google.android.gms.internal.ads;

public class t81 {
    public static t81 x(Object value, kc1 registry) throws InvalidProtocolBufferException {
        throw new InvalidProtocolBufferException("no key format");
    }

    public t81 y() {
        return this;
    }

    public t81 z() {
        return this;
    }

    public t81 A() {
        return this;
    }

    public t81 B() {
        return this;
    }

    public int v() {
        return 0;
    }

    public int w() {
        return 0;
    }
}
