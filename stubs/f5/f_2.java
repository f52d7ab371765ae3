// Stand-in for an obfuscated com.google.android.material.bottomsheet.BottomSheetDialog, with the internals it exposed.
package f5;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class f_2 extends BottomSheetDialog {

    /** Edge-to-edge callback (internal). */
    public e_2 D;
    /** The sheet's behavior (internal). */
    public BottomSheetBehavior w;
    /** The bottom sheet view (internal). */
    public View z;

    public f_2(Context context) {
        super(context);
        w = getBehavior();
    }
}
