// Stand-in for the ads SDK (CSI reporter); no ad ever loads.
package adsreport;

import java.util.ArrayDeque;

import com.google.android.gms.internal.ads.cc0;

public class CsiReporter {
    public void report(cc0 event, ArrayDeque queue, String label) {
    }
}
