// Stand-in for androidx.core's shrunk WindowInsetsControllerCompat API 23 impl (dead code).
package m0;

import android.view.View;
import android.view.Window;

public class m2_2 {

    public m2_2(Window window, View view) {
    }
}
