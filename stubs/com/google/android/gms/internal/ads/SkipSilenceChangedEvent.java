// Stands in for a GMS ads (embedded ExoPlayer) event holder: skip-silence changed.
package com.google.android.gms.internal.ads;

public class SkipSilenceChangedEvent {
    public final int kind;
    public final boolean value;

    public SkipSilenceChangedEvent(int kind, boolean value) {
        this.kind = kind;
        this.value = value;
    }
}
