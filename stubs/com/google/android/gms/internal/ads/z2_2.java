// Stand-in for an ads SDK internal (obfuscated z2_2); no app job reaches it.
package com.google.android.gms.internal.ads;

public final class z2_2 implements Extractor {
}
