// Stand-in for an ads SDK internal (obfuscated nr); no app job reaches it.
package com.google.android.gms.internal.ads;

public interface nr {
    Object d(ew holder);
}
