// Stand-in for the Play services client (AppSet service proxy); nothing connects here.
package appset;

import android.os.IBinder;

public class AppSetServiceProxy {
    public IBinder remote;
}
