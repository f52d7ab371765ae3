// Stand-in for Material's BottomSheetDialog edge-to-edge callback (dead code).
package dialogs;

import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Empty here; Material's callback adjusts the sheet's top padding while sliding.
 */
public class SheetEdgeToEdgeCallback extends BottomSheetBehavior.BottomSheetCallback {

    public SheetEdgeToEdgeCallback(View sheet, androidx.core.view.WindowInsetsCompat insets) {
    }

    public void setWindow(Window window) {
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
