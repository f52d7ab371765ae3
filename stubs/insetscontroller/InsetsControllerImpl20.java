// Stand-in for androidx.core's package-private WindowInsetsControllerCompat.Impl20 (dead code).
package insetscontroller;

import android.view.View;
import android.view.Window;

public class InsetsControllerImpl20 {

    public InsetsControllerImpl20(Window window, View view) {
    }
}
