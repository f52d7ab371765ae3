// Stand-in for an ads SDK internal (obfuscated a0_2); no app job reaches it.
package com.google.android.gms.internal.ads;

public interface a0_2 {
    Object a_3();
}
