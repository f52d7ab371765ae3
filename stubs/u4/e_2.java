// Stand-in for a shrunk provider of the Application (dead code).
package u4;

import android.app.Application;

public class e_2 {

    public e_2(Application application) {
    }
}
