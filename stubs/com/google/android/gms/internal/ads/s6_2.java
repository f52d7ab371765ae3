// Stand-in for a shrunk ads-SDK mediation native ad (dead code).
package com.google.android.gms.internal.ads;

public class s6_2 {
}
