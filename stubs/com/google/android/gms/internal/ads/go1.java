// Stand-in for an ads SDK internal (obfuscated go1); no app job reaches it.
package com.google.android.gms.internal.ads;

public interface go1 {
}
