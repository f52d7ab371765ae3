// Stand-in for appcompat's shrunk ActivityCompat.requestPermissions call (request code 0).
package androidx.appcompat.widget;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class k1_2 {

    private k1_2() {
    }

    public static void C(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, 0);
    }
}
