// Stands in for the embedded ExoPlayer's internal state inside GMS ads.
package com.google.android.gms.internal.ads;

import dispatch.EventDispatcher;

public class oj1 {
    /** Skip silence. */
    public boolean L;
    public EventDispatcher k = new EventDispatcher();
}
