// Stand-in for an SDK provider of the Application (dead code).
package providers;

import android.app.Application;

public class ApplicationHolder {

    public ApplicationHolder(Application application) {
    }
}
