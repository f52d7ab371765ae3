// Stands in for GMS ads' ad-config loader: loads nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class c9 {
    public static c9 i(Context context, String id, boolean enabled, Object params) {
        return new c9();
    }

    public void m() {
    }
}
