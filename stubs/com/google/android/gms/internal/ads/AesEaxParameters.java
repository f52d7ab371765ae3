// Stand-in for the ads SDK's copy of Tink's AesEaxParameters; no app job reaches it.
package com.google.android.gms.internal.ads;

public class AesEaxParameters extends h31 {
    public Object a;
    public int b;
    public AesEaxVariant variant;
}
