// Stand-in for Material's shrunk BottomSheetDialog edge-to-edge callback (dead code).
package f5;

import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class e_2 extends BottomSheetBehavior.BottomSheetCallback {

    public e_2(View sheet, androidx.core.view.WindowInsetsCompat insets) {
    }

    public void e(Window window) {
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
