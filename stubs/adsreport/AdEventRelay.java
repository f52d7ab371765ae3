// Stand-in for the ads SDK (ad event relay); no ad ever loads.
package adsreport;

import com.google.android.gms.internal.ads.cc0;

public class AdEventRelay {
    public AdEventRelay sink;

    public void record(String name, String value, cc0 event) {
    }
}
