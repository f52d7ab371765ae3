// Stand-in for the embedded player's media extractor inside GMS ads; no app job reaches it.
package com.google.android.gms.internal.ads;

public interface Extractor {
}
