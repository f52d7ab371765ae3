// Stand-in for an ads SDK internal (obfuscated z61); no app job reaches it.
package com.google.android.gms.internal.ads;

public class z61 extends c71 {
    public String a = "";
    public Object c;
    public Object e;
    public Object f;
}
