// Stand-in for an ads SDK internal (obfuscated a71); no app job reaches it.
package com.google.android.gms.internal.ads;

public class a71 {
    public a71 b;

    public static a71 a(da1 keyData) {
        return new a71();
    }

    public String B() {
        return "";
    }

    public Object A() {
        return null;
    }

    public Object z() {
        return null;
    }
}
