// Stand-in for a shrunk ads-SDK banner supplier (dead code).
package com.google.android.gms.internal.ads;

public interface u11 {
    adload.BannerViewWrapper a_5();
}
