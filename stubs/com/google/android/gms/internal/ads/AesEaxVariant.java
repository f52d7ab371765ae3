// Stand-in for the ads SDK's copy of Tink's AesEaxParameters.Variant; no app job reaches it.
package com.google.android.gms.internal.ads;

public final class AesEaxVariant {
    public static final AesEaxVariant TINK = new AesEaxVariant();
    public static final AesEaxVariant CRUNCHY = new AesEaxVariant();
    public static final AesEaxVariant NO_PREFIX = new AesEaxVariant();
}
