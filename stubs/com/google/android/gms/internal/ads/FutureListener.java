// Stand-in for the ads SDK's future listener (dead code).
package com.google.android.gms.internal.ads;

public class FutureListener {
}
