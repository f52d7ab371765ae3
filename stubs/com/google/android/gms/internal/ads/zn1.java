// Stand-in for an ads SDK internal (obfuscated zn1); no app job reaches it.
package com.google.android.gms.internal.ads;

public interface zn1 {
}
