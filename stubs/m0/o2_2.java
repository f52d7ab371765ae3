// Stand-in for androidx.core's shrunk WindowInsetsControllerCompat API 30 impl (dead code).
package m0;

import android.view.Window;

public class o2_2 {

    public o2_2(Window window) {
    }
}
