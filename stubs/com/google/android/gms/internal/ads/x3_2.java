// Stand-in for an ads SDK internal (obfuscated x3_2); no app job reaches it.
package com.google.android.gms.internal.ads;

public final class x3_2 implements Extractor {
}
