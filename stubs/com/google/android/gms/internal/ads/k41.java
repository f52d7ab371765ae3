// Stand-in for an ads SDK internal (obfuscated k41); no app job reaches it.
package com.google.android.gms.internal.ads;

public class k41 extends h31 {
    public Object a;
    public int b;
    public j41 c;
}
