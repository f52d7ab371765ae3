// Stand-in for CoordinatorLayout with its private insets state (the last insets and whether it draws the status bar background).
package coordinator;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import viewcompat.WindowInsetsWrapper;

public class InsetsCoordinatorLayout extends CoordinatorLayout {
    public WindowInsetsWrapper lastInsets;
    public boolean drawStatusBarBackground;

    public InsetsCoordinatorLayout(Context context) {
        super(context);
    }
}
