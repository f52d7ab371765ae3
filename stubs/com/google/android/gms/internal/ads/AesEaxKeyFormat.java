// Stand-in for the ads SDK's copy of Tink's AesEaxKeyFormat; no app job reaches it.
package com.google.android.gms.internal.ads;

public class AesEaxKeyFormat {
    public static AesEaxKeyFormat y(Object value, kc1 registry) throws InvalidProtocolBufferException {
        // Always throws; protobuf parsing of valid bytes returns a format.
        throw new InvalidProtocolBufferException("no key format");
    }

    public int v() {
        return 0;
    }

    public AesEaxKeyFormat A() {
        return this;
    }

    public AesEaxKeyFormat z() {
        return this;
    }

    public int l() {
        return 0;
    }

    public Object b() {
        return null;
    }
}
