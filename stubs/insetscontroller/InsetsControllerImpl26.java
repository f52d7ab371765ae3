// Stand-in for androidx.core's package-private WindowInsetsControllerCompat.Impl26 (dead code).
package insetscontroller;

import android.view.View;
import android.view.Window;

public class InsetsControllerImpl26 {

    public InsetsControllerImpl26(Window window, View view) {
    }
}
