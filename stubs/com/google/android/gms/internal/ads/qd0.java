// Stand-in for an ads SDK internal (obfuscated qd0); no ad ever loads.
package com.google.android.gms.internal.ads;

public class qd0 {
}
