// Stand-in for an ads SDK internal (obfuscated f0_2); no app job reaches it.
package com.google.android.gms.internal.ads;

public interface f0_2 {
}
