// Stand-in for Material's BottomSheetDialog, with the internals it exposed.
package dialogs;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SheetDialog extends BottomSheetDialog {

    /** Edge-to-edge callback (internal). */
    public SheetEdgeToEdgeCallback edgeToEdgeCallback;
    /** The sheet's behavior (internal). */
    public BottomSheetBehavior behavior;
    /** The bottom sheet view (internal). */
    public View bottomSheet;

    public SheetDialog(Context context) {
        super(context);
        // Leaves bottomSheet null, unlike BottomSheetDialog.
        behavior = getBehavior();
    }
}
