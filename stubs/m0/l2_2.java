// Stand-in for androidx.core's shrunk WindowInsetsControllerCompat API 20 impl (dead code).
package m0;

import android.view.View;
import android.view.Window;

public class l2_2 {

    public l2_2(Window window, View view) {
    }
}
