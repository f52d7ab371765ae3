// Stands in for the embedded ExoPlayer interface inside GMS ads.
package com.google.android.gms.internal.ads;

public interface ExoPlayer {
}
