// Stand-in for the ads SDK's future waiter (dead code).
package com.google.android.gms.internal.ads;

public class FutureWaiter {
}
