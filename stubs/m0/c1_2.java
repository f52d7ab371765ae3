// Stand-in for androidx.core's ViewCompat under its shrunk name (dead code): a animate, t requestApplyInsets.
package m0;

import android.view.View;

import androidx.core.view.ViewCompat;

public class c1_2 {

    public static l1_2 a(View view) {
        return new l1_2();
    }

    public static void t(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
