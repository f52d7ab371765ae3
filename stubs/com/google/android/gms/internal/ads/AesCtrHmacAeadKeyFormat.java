// Stand-in for the ads SDK's copy of Tink's AesCtrHmacAeadKeyFormat; no app job reaches it.
package com.google.android.gms.internal.ads;

public class AesCtrHmacAeadKeyFormat {
    public static AesCtrHmacAeadKeyFormat x(Object value, kc1 registry) throws InvalidProtocolBufferException {
        // Always throws; protobuf parsing of valid bytes returns a format.
        throw new InvalidProtocolBufferException("no key format");
    }

    public AesCtrHmacAeadKeyFormat y() {
        return this;
    }

    public AesCtrHmacAeadKeyFormat z() {
        return this;
    }

    public AesCtrHmacAeadKeyFormat A() {
        return this;
    }

    public AesCtrHmacAeadKeyFormat B() {
        return this;
    }

    public int v() {
        return 0;
    }

    public int w() {
        return 0;
    }
}
