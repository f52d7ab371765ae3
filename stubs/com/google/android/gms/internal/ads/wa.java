// Stand-in for a shrunk Play services binder proxy (dead code): u descriptor, t binder.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class wa {
    public String u;
    public IBinder t;
}
