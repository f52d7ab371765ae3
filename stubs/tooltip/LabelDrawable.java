// Stand-in for Material's TooltipDrawable under its shrunk name: the reveal fields dead code writes.
package tooltip;

import android.graphics.drawable.ColorDrawable;

public class LabelDrawable extends ColorDrawable {
    public float revealPivotY;
    public float revealScaleX;
    public float revealScaleY;
    public float revealAlpha;
}
