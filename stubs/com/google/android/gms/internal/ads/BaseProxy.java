// Stand-in for a Play services binder proxy (dead code): its interface descriptor and remote binder.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class BaseProxy {
    public String descriptor;
    public IBinder remote;
}
