// Stand-in for an ads SDK internal (obfuscated cc0); no ad ever loads.
package com.google.android.gms.internal.ads;

public class cc0 {
    public final java.util.Map a = new java.util.concurrent.ConcurrentHashMap();
}
