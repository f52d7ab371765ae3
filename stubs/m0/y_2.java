// Stand-in for androidx.core's OnApplyWindowInsetsListener under its shrunk name (dead code).
package m0;

import android.view.View;

public interface y_2 {
    k2_2 p(View view, k2_2 insets);
}
