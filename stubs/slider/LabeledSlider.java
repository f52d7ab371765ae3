// Stand-in for Material's BaseSlider under its shrunk name: only the value labels dead code reads.
package slider;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tooltip.LabelDrawable;

public class LabeledSlider extends View {
    public final List<LabelDrawable> labels = new ArrayList<>();

    public LabeledSlider(Context context) {
        super(context);
    }
}
