// Stands in for a GMS ads constants holder.
package com.google.android.gms.internal.ads;

public class tw0 {
    public static int a;
}
