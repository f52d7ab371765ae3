// Stands in for the embedded ExoPlayer implementation inside GMS ads: holds its state.
package com.google.android.gms.internal.ads;

public class ExoPlayerImpl implements ExoPlayer {
    public ExoPlayerState state = new ExoPlayerState();
}
