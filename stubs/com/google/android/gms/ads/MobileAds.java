// Stand-in for the ads SDK's MobileAds: initialize does nothing here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, Object listener) {
    }
}
