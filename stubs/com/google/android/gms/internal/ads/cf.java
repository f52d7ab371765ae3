// Stand-in for an ads SDK internal (obfuscated cf); no ad ever loads.
package com.google.android.gms.internal.ads;

public class cf {
}
