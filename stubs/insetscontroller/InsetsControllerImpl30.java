// Stand-in for androidx.core's package-private WindowInsetsControllerCompat.Impl30 (dead code).
package insetscontroller;

import android.view.Window;

public class InsetsControllerImpl30 {

    public InsetsControllerImpl30(Window window) {
    }
}
