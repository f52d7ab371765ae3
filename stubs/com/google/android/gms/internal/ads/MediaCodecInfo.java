// Stand-in for the embedded player's codec information inside GMS ads; no app job reaches it.
package com.google.android.gms.internal.ads;

public final class MediaCodecInfo {
    public String name = "";
}
