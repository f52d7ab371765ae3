// Stand-in for an ads SDK internal (obfuscated gf); no ad ever loads.
package com.google.android.gms.internal.ads;

public final class gf {
    public static final cf y8 = new cf();
    public static final cf z8 = new cf();
}
