// Stand-in for a shrunk ads-SDK future waiter type (dead code).
package com.google.android.gms.internal.ads;

public class h11 {
}
