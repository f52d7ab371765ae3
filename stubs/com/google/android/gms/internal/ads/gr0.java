// Stand-in for an ads SDK internal (obfuscated gr0); no app job reaches it.
package com.google.android.gms.internal.ads;

public class gr0 {
    public Object t;
    public Object u;
    public Object v;

    public gr0(int kind) {
    }

    public d.b_2 w() {
        return null;
    }
}
