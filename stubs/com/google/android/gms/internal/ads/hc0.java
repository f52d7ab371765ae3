// Stand-in for an ads SDK internal (obfuscated hc0); no ad ever loads.
package com.google.android.gms.internal.ads;

public class hc0 extends ic0 {
}
