// Stand-in for androidx.core's package-private WindowInsetsControllerCompat.Impl23 (dead code).
package insetscontroller;

import android.view.View;
import android.view.Window;

public class InsetsControllerImpl23 {

    public InsetsControllerImpl23(Window window, View view) {
    }
}
