// Stand-in for a shrunk ads-SDK future type (dead code).
package com.google.android.gms.internal.ads;

public class i11 {
}
