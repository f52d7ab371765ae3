// Stand-in for an ads SDK internal (obfuscated m20); no app job reaches it.
package com.google.android.gms.internal.ads;

public class m20 {
    public void q() {
    }
}
