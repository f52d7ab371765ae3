// Stand-in for an ads SDK internal (obfuscated da1); no app job reaches it.
package com.google.android.gms.internal.ads;

public class da1 {
    public static ca1 v() {
        return new ca1();
    }
}
