// Stand-in for the Play services client (AppSet result callback); nothing connects here.
package appset;

import android.os.Binder;

import tasks.TaskSource;

public class AppSetCallback extends Binder {
    public AppSetCallback(TaskSource source) {
    }
}
