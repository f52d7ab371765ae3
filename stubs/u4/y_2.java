// Stand-in for Material's resource helper (obfuscated u4.y_2).
package u4;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public final class y_2 {
    private y_2() {
    }

    public static ColorStateList o(Context context, TypedArray attributes, int index) {
        return attributes.getColorStateList(index);
    }
}
