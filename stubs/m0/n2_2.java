// Stand-in for androidx.core's shrunk WindowInsetsControllerCompat API 26 impl (dead code).
package m0;

import android.view.View;
import android.view.Window;

public class n2_2 {

    public n2_2(Window window, View view) {
    }
}
