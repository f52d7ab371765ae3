// Stand-in for CoordinatorLayout with its private insets state (obfuscated F = last insets, G = draws the status bar).
package coordinator;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import viewcompat.WindowInsetsWrapper;

public class InsetsCoordinatorLayout extends CoordinatorLayout {
    public WindowInsetsWrapper F;
    public boolean G;

    public InsetsCoordinatorLayout(Context context) {
        super(context);
    }
}
