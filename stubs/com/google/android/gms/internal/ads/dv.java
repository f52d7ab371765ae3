// Stand-in for an ads SDK internal (obfuscated dv); no app job reaches it.
package com.google.android.gms.internal.ads;

public final class dv {
    public static final java.util.concurrent.atomic.AtomicInteger M = new java.util.concurrent.atomic.AtomicInteger();
}
