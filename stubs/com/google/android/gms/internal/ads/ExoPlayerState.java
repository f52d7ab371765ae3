// Stands in for the embedded ExoPlayer's internal state inside GMS ads.
package com.google.android.gms.internal.ads;

import dispatch.EventDispatcher;

public class ExoPlayerState {
    public boolean skipSilenceEnabled;
    public EventDispatcher listeners = new EventDispatcher();
}
