// Stands in for the embedded ExoPlayer implementation inside GMS ads: holds its state.
package com.google.android.gms.internal.ads;

public class lj1 implements yl1 {
    public oj1 s = new oj1();
}
