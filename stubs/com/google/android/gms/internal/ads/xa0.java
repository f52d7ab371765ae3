// Stands in for a GMS ads signal value.
package com.google.android.gms.internal.ads;

public class xa0 {
}
