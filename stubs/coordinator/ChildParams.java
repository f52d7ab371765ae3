// Stand-in for CoordinatorLayout.LayoutParams (renamed).
package coordinator;

import android.view.ViewGroup;

public class ChildParams extends ViewGroup.LayoutParams {
    public Object behavior;

    public ChildParams(int width, int height) {
        super(width, height);
    }
}
