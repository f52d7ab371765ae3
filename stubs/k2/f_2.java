// Stand-in for androidx.core's shrunk GestureDetectorCompat (dead code).
package k2;

import android.content.Context;

public class f_2 {

    public f_2(Context context, android.view.GestureDetector.OnGestureListener listener) {
    }
}
