// Stand-in for the ads SDK's abstract future (dead code).
package com.google.android.gms.internal.ads;

public class AbstractFuture {
}
