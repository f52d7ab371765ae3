// Stand-in for an ads SDK internal (obfuscated r61); no app job reaches it.
package com.google.android.gms.internal.ads;

public final class r61 {
}
