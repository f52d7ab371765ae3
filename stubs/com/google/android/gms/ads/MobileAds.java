// Stand-in for the ads SDK's MobileAds: a(context, listener) is its initialize and does nothing here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void a(Context context, Object listener) {
    }
}
