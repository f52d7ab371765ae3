// Stands in for a GMS ads (embedded ExoPlayer) event holder: skip-silence changed.
package com.google.android.gms.internal.ads;

public class c1_2 {
    public final int kind;
    public final boolean value;

    public c1_2(int kind, boolean value) {
        this.kind = kind;
        this.value = value;
    }
}
