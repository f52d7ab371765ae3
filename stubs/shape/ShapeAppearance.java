// Stand-in for Material's ShapeAppearanceModel.
package shape;

import android.content.Context;

import com.google.android.gms.internal.ads.t10;
import com.google.android.material.shape.CornerSize;

public class ShapeAppearance {
    public ShapeAppearance(t10 builder) {
    }

    /**
     * In this stub all four arguments are ignored, unlike Material's builder, which reads the
     * corner and edge shapes from the shape appearance style and its overlay.
     */
    public static t10 builder(Context context, int style, int overlay, CornerSize cornerSize) {
        return new t10();
    }
}
