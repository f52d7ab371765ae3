// Stand-in for Material's ShapeAppearanceModel (obfuscated y5.l_2).
package y5;

import android.content.Context;

import com.google.android.gms.internal.ads.t10;

public class l_2 {
    public l_2(t10 builder) {
    }

    public static t10 a(Context context, int style, int overlay, com.google.android.material.shape.CornerSize cornerSize) {
        return new t10();
    }
}
