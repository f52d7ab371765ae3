// Stand-in for androidx.core's ViewCompat.animate under its shrunk name (dead code): a gives an inert animator.
package m0;

import android.view.View;

public class c1_2 {

    public static l1_2 a(View view) {
        return new l1_2();
    }
}
