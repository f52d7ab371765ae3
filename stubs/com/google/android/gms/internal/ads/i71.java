// Stand-in for an ads SDK internal (obfuscated i71); no app job reaches it.
package com.google.android.gms.internal.ads;

public interface i71 {
}
