// Stand-in for a shrunk ads-SDK future listener type (dead code).
package com.google.android.gms.internal.ads;

public class z01 {
}
