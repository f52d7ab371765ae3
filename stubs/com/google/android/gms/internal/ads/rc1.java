// Stand-in for an ads SDK internal (obfuscated rc1); no app job reaches it.
package com.google.android.gms.internal.ads;

public class rc1 {
    public Object t;

    public void d() {
    }

    public Object b() {
        return t;
    }
}
